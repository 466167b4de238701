/*
 * Collects a refund-style request for one order. The order number, product id and status arrive as
 * intent extras, and the contact phone is prefilled from saved preferences. One of three option
 * rows picks an integer type. Submit checks the phone and the reason, then posts them with the
 * type through RequestInfo.postRefunds. On a 200 reply it shows a top-docked success dialog and
 * tells a static listener, which the caller must register before launching and which is cleared in
 * onDestroy.
 */
package com.velvavan.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.obbevio.util.AndroidKeyboardHeight;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class PaymentActivity extends ActivityParent implements View.OnClickListener{
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private LinearLayout line;
    private LinearLayout line1;
    private LinearLayout line2;
    private EditText editText2;
    private EditText editText;
    private View btn_survey_submit;
    private String id;
    private View orderlist_back;
    /**
     * Holds -1 when the intent has no "product_id" extra, and is then sent to the server as "-1".
     */
    private int product_id;
    private View chat;
    private String talkId;
    private int status;

    @Override
    public int setContentView() {
        return R.layout.payment_layout;
    }

    @Override
    public void afertOp() {
        title.setVisibility(View.GONE);
        setThemeColor(io.rong.imkit.R.color.white);
        AndroidKeyboardHeight.assistActivity(activity);
        init();
        // This runs after init() has bound the views. The three extras are read only when "id" is
        // present; otherwise status keeps its field default 0 and all three options stay visible.
        if(getIntent()!=null&&getIntent().hasExtra("id")){
            id=getIntent().getStringExtra("id");
            product_id=getIntent().getIntExtra("product_id",-1);
            status=getIntent().getIntExtra("status",-1);
        }
        // Status 1 hides the second and third option rows, so only the first row remains, which
        // matches the default type of 1.
        if(status==1){
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
    }
    private void init(){
        image1= (ImageView) findViewById(R.id.image1);
        image2= (ImageView) findViewById(R.id.image2);
        image3= (ImageView) findViewById(R.id.image3);
        line= (LinearLayout) findViewById(R.id.line);
        line1= (LinearLayout) findViewById(R.id.line1);
        line2= (LinearLayout) findViewById(R.id.line2);
        editText2= (EditText) findViewById(R.id.editText2);
        editText= (EditText) findViewById(R.id.editText);
        btn_survey_submit=findViewById(R.id.btn_survey_submit);
        orderlist_back=findViewById(R.id.orderlist_back);
        chat=findViewById(R.id.chat);
        line.setOnClickListener(this);
        line1.setOnClickListener(this);
        line2.setOnClickListener(this);
        orderlist_back.setOnClickListener(this);
        btn_survey_submit.setOnClickListener(this);
        chat.setOnClickListener(this);
        if(getIntent()!=null){
            if(getIntent().hasExtra("talkid")){
                talkId=getIntent().getStringExtra("talkid");
            }

        }
        // The same preference key is read twice: once to test for emptiness and again to fill the
        // phone field.
        if(!AbStrUtil.isEmpty(Tools.getSharedPreferencesValues(activity,"u_phone")))
            editText2.setText(Tools.getSharedPreferencesValues(activity,"u_phone"));
    }
    /**
     * Starts at 1, so a submit with no row tapped sends type 1, the option behind line.
     */
    int type=1;
    @Override
    public void onClick(View v) {
        // Each option row stores its type (1, 2 or 3) and swaps the three images so that only its
        // own shows payment_check.
        switch (v.getId()){
            case R.id.line:
                type=1;
                image1.setImageResource(R.drawable.payment_check);
                image2.setImageResource(R.drawable.payment_check_);
                image3.setImageResource(R.drawable.payment_check_);
                break;
            case R.id.line1:
                type=2;
                image2.setImageResource(R.drawable.payment_check);
                image1.setImageResource(R.drawable.payment_check_);
                image3.setImageResource(R.drawable.payment_check_);
                break;
            case R.id.line2:
                type=3;
                image3.setImageResource(R.drawable.payment_check);
                image1.setImageResource(R.drawable.payment_check_);
                image2.setImageResource(R.drawable.payment_check_);
                break;
            case R.id.btn_survey_submit:
                // Checks run in this order: empty phone, then the Tools.isMobileNum format, then
                // empty reason. The first failure shows a tip and returns before any request is
                // built.
                String s2=editText2.getText().toString();
                String s=editText.getText().toString();
                if(AbStrUtil.isEmpty(s2)){
                    Tools.showTip(activity,"电话不能为空");
                    return;
                }else{
                    if(!Tools.isMobileNum(s2)){
                        Tools.showTip(activity,"电话号码格式有误");
                        return;
                    }
                }
                if(AbStrUtil.isEmpty(s)){
                    Tools.showTip(activity,"理由不能为空");
                    return;
                }
                // Every value is concatenated with "" to send it as a string, so type 3 goes out
                // as "3".
                OhHttpParams ohHttpParams=new OhHttpParams();
                ohHttpParams.put("order_no",""+id);
                ohHttpParams.put("product_id",""+product_id);
                ohHttpParams.put("type",""+type);
                ohHttpParams.put("contact",""+s2);
                ohHttpParams.put("reason",""+s);
                // onFailure and onFinish have empty bodies, so a failed request changes nothing on
                // screen.
                RequestInfo.postRefunds(activity, ohHttpParams, new OhStringCallbackListener() {
                    @Override
                    public void onFailure(int code, String content, Throwable error) {

                    }

                    @Override
                    public void onSuccess(String content) {
                        JSONObject jsonObject=JSON.parseObject(content);
                        // Only a status of 200 counts as success; any other status shows the
                        // server's "message" as a tip and keeps the form open.
                        if(jsonObject.getInteger("status")==200){
                            final   MyDialog myDialog = new MyDialog(activity, R.style.loading_dialog);
                            myDialog.setCanceledOnTouchOutside(false);
                            View view = LayoutInflater.from(activity).inflate(
                                    R.layout.payment_success_layout, null);
                            View content_ = view.findViewById(R.id.content);
                            // The dialog content is forced to the full screen width, taken from
                            // element 0 of Tools.getScreenWH, and to match_parent height.
                            FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(Tools.getScreenWH(activity)[0],
                                    ViewGroup.LayoutParams.MATCH_PARENT);
                            content_.setLayoutParams(params);
                            TextView ok = (TextView)view.findViewById(R.id.ok);
                            // The negative offset, minus 25dp converted to pixels, moves the view
                            // up, and the window is then docked to the top by the gravity below.
                            int top=-AbViewUtil.dp2px(activity, 25);
                            myDialog.setView(view,0,top, 0, 0);
                            Window mWindow =  myDialog. getWindow();
                            WindowManager.LayoutParams lp;
                            lp =mWindow.getAttributes();
                            lp.gravity = Gravity.TOP; // 窗体停靠的位置
                            mWindow.setAttributes(lp);
                            myDialog.show();
                            // The dialog cannot be dismissed by touching outside it, so this
                            // button is the way out: it cancels the dialog and closes the screen.
                            ok.setOnClickListener((v1)->{myDialog.cancel();finshTo();});
                            // The listener receives the submit button and type plus 10, so option
                            // 2 is reported as 12, keeping these codes apart from 1–3.
                            if(recyListViewOnItemClick!=null)
                                recyListViewOnItemClick.onItemClick(v,type+10);
                        }else{
                            Tools.showTip(activity,jsonObject.getString("message"));
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                break;
            case R.id.orderlist_back:
                finshTo();
                break;
            case R.id.chat:
                // A conversation opens only if Login.checkLogin passes and a "talkid" extra was
                // supplied. It is a private chat titled with the cached "true_name" value.
                if(Login.checkLogin(activity)){
                    if(!AbStrUtil.isEmpty(talkId))
                        RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE,talkId , Tools.getXmlCanchValues(this,"true_name"));
                }
                break;
        }
    }
    /**
     * Static, so one listener is shared by every instance of this screen. It is set through the
     * static setter before the activity starts.
     */
    static RecyListViewOnItemClick recyListViewOnItemClick;
    public static void setRecyListViewOnItemClick(RecyListViewOnItemClick itemClick){
        recyListViewOnItemClick=itemClick;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static listener is cleared when the screen is destroyed, so each new opening needs
        // setRecyListViewOnItemClick called again to be notified.
        recyListViewOnItemClick=null;
    }
}
