/*
 * Shows a paged picker of hobby categories, then either saves the user's picks on the device or
 * sends them to the server. onCreate binds the views and wires the clicks, then initData reads the
 * interestcode extra, which picks one of two flows, and requests the hobby list. hobbiesListener
 * parses the response into surveyList, one HobbiesPage per category, each with a matching list of
 * Boolean selection flags, and passes it to the banner. On submit, onClick walks those flags to
 * build comma-joined ids, names and picture URLs. With a non-zero interestcode it stores them and
 * closes; otherwise it posts the ids, and completeListener returns the picks as a result and
 * finishes the registered activities.
 */
package com.velvavan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbViewUtil;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.velvavan.adapter.HobbiesHolderView;
import com.velvavan.app.AppApplication;
import com.velvavan.entity.HobbiesPage;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HobbiesActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.title_systembar)
    View titleSystembar;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.hobb_vp)
    ConvenientBanner hobbVp;
    @Bind(R.id.bind_View_2)
    View bindView2;
    @Bind(R.id.hbb_submit_TV)
    TextView hbb_submit_TV;
    @Bind(R.id.hobbies_TV)
    TextView hobbies_TV;
    @Bind(R.id.bind_top_Rela)
    RelativeLayout bindTopRela;
    /**
     * Profile values read from the intent only in the flow where interestcode is zero.
     */
    private String school_id,college,admission_year,degree,user_id,nick_name;
    /**
     * Each of these three strings is rebuilt on every submit click, and every entry ends with a
     * comma, e.g. "3,7,".
     */
    private String hobby_ids="";
    String hobbystring="";
    String urlString="";
    /**
     * Becomes true only when a hobby list response arrives with status 200. finish() uses it to
     * decide whether to clear stored user data.
     */
    private boolean hobbiesLoaded=false;
    public List<HobbiesPage> surveyList;
    /**
     * Outer index is the category and inner index the hobby within it. Each inner list is the same
     * object that its page receives through setBooleenlist.
     */
    public List<List<Boolean>> booleenlist;
    /**
     * Sent as the result code, not a request code, so the caller must compare resultCode with this
     * value.
     */
    private static final int HOBBIES_RESULT_TYPE=22244;
    //进度条
    public Animation operatingAnim;
    public MyDialog alertDialog;
    public LayoutInflater inflater;
    /**
     * Zero means the registration flow that submits to the server. Any other value means editing,
     * where the picks are only saved on the device.
     */
    public int interestcode=0;
    public int index=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hobbiesactivity);
        // Views must be bound before addOnclike and initData, because both use the bound fields
        // straight away.
        ButterKnife.bind(this);
        findView();
        addOnclike();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removes the activity from the shared list that completeListener walks to finish
        // activities.
        AppApplication.activitielist.remove(this);
        super.onDestroy();
    }

    void findView(){}

    void addOnclike(){
        contentHeaderLeftImg.setOnClickListener(this);
        hbb_submit_TV.setOnClickListener(this);
    }
    //请求兴趣列表数据
    void getHttpMessage() {
        showProgessDialog(this);
        // The response goes to hobbiesListener, which builds surveyList and cancels the dialog
        // opened just above.
        RequestInfo.hobbies_List(this,hobbiesListener);
    }
    //提交完善信息
    void getHttpcompletMessage() {
        showProgessDialog(this);
        OhHttpParams ohHttpParams=new OhHttpParams();
        // hobby_ids must already be built by onClick. It still has its trailing comma here.
        ohHttpParams.put("hobby_ids",hobby_ids);
        RequestInfo.usersetupUserInfo(this,ohHttpParams,completeListener);
    }
    //逻辑数据
    void initData() {
        interestcode= getIntent().getIntExtra("interestcode",0);
        // With a non-zero code the labels are changed for editing, and the activity is not added
        // to activitielist.
        if(interestcode!=0){
            hbb_submit_TV.setText("确定");
            hobbies_TV.setText("最多添加四个兴趣爱好");
        }else {
            // Registers this activity so that a successful submit in this flow finishes it
            // together with the others in the list.
            AppApplication.activitielist.add(this);
            school_id= getIntent().getStringExtra("school_id");
            college= getIntent().getStringExtra("college");
            admission_year= getIntent().getStringExtra("admission_year");
            degree= getIntent().getStringExtra("degree");
            user_id= getIntent().getStringExtra("user_id");
            nick_name= getIntent().getStringExtra("nick_name");
        }
        getHttpMessage();
    }
    OhStringCallbackListener hobbiesListener = new OhStringCallbackListener() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // Both lists are recreated here, so a second successful response replaces the
                // earlier pages rather than adding to them.
                if(jsonObject.getInt("status")==200){
                    surveyList=new ArrayList<HobbiesPage>();
                    booleenlist=new ArrayList<List<Boolean>>();
                    hobbiesLoaded=true;
                    JSONArray hobbies=jsonObject.getJSONObject("response").getJSONArray("hobbies");
                    HobbiesPage hobbiesPage;
                    int length=hobbies.length();
                    for (int j = 0; j <length;j++){
                        hobbiesPage=new HobbiesPage();
                        // Each array element is an object whose key is the category title. The
                        // loop below keeps only the last key it sees.
                        Iterator<String> keys = hobbies.getJSONObject(j).keys();
                        String key="";
                        List<Boolean> listboole=new  ArrayList<Boolean>();
                        while(keys.hasNext()) {
                          key = keys.next();
                        }
                        // If the key lookup or the item parsing throws, the page still gets added
                        // with a title and whatever flags were filled, so the pager keeps one page
                        // per array element.
                        try{
                            JSONArray jsonArray =hobbies.getJSONObject(j).getJSONArray(key);
                            hobbiesPage.setTitlename(key);
                            // The category value is an array whose first element is the array of
                            // items, each with id, name and pic.
                            JSONArray jsonArray1=jsonArray.getJSONArray(0);
                            List<HobbiesPage.hobbieslist> hobbiesl=new ArrayList<HobbiesPage.hobbieslist>();
                            for (int k = 0; k < jsonArray1.length(); k++) {
                                JSONObject jsonObject1=jsonArray1.getJSONObject(k);
                                HobbiesPage.hobbieslist hobbieslist1=new HobbiesPage.hobbieslist();
                                hobbieslist1.setId(jsonObject1.getString("id"));
                                hobbieslist1.setName(jsonObject1.getString("name"));
                                hobbieslist1.setPic(jsonObject1.getString("pic"));
                                hobbiesl.add(hobbieslist1);
                                // One false flag is added per item, so a flag's index matches its
                                // item's index in getHobbieslist.
                                listboole.add(false);
                            }
                            hobbiesPage.setHobbieslist(hobbiesl);
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                        hobbiesPage.setBooleenlist(listboole);
                        booleenlist.add(listboole);
                        surveyList.add(hobbiesPage);
                    }
                    // The banner is filled only after every category is parsed. A parse error
                    // anywhere in the outer try skips this step and just closes the dialog.
                    setQuesionaryPagerAdapter(surveyList);
                    cancleProgessDialog();
                }else{
                    Tools.showTip(HobbiesActivity.this,jsonObject.getString("message"));
                    cancleProgessDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                cancleProgessDialog();
            }
        }

        @Override
        public void onFailure(int errno, String strMsg, Throwable t) {
            cancleProgessDialog();
            Tools.showTip(HobbiesActivity.this,"网络连接失败");
        }
    };

    OhStringCallbackListener completeListener=new OhStringCallbackListener() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject=new JSONObject(content);
                // Only reached after onClick checked that at least one hobby was picked, so both
                // strings are non-empty and the substring calls remove exactly the trailing comma.
                if(jsonObject.getInt("status")==200){
                    Tools.showTip(HobbiesActivity.this,"提交成功");
                    Intent intent=new Intent();
                    intent.putExtra("hobbystring",hobbystring.substring(0,hobbystring.length()-1));
                    intent.putExtra("urlString",urlString.substring(0,urlString.length()-1));
                    // The result is set before finishing, so it reaches the caller when this
                    // activity closes.
                    setResult(HOBBIES_RESULT_TYPE,intent);
                    if(interestcode!=0){
                        finish();
                    }else {
                        // In the registration flow every activity in the shared list is finished,
                        // this one included.
                        for (Activity activity:AppApplication.activitielist) {
                            activity.finish();
                        }
                    }
                    cancleProgessDialog();
                }else{
                    Tools.showTip(HobbiesActivity.this,jsonObject.getString("message"));
                    cancleProgessDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int errno, String strMsg, Throwable t) {
            cancleProgessDialog();
            Tools.showTip(HobbiesActivity.this,"网络连接失败");
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.hbb_submit_TV:
                // Until a list response arrives there is nothing to read, so submitting does
                // nothing.
                if(surveyList==null){
                    break;
                }
                int itemlength=0;
                hobby_ids="";
                hobbystring="";
                urlString="";
                // Example: with selections at index 1 of page 0 and index 0 and index 2 of page 1,
                // itemlength reaches 3. hobby_ids then holds three ids, each followed by a comma.
                for (int i = 0; i < surveyList.size(); i++) {
                    HobbiesPage hobbiesPage=surveyList.get(i);
                    List<Boolean> booleenlist=hobbiesPage.getBooleenlist();
                    for (int j = 0; j < booleenlist.size(); j++) {
                        if(booleenlist.get(j)){
                            itemlength++;
                            hobby_ids+=hobbiesPage.getHobbieslist().get(j).getId()+",";
                            // Every selected id is collected, but names and pictures stop after
                            // the fourth. The count check below rejects more than four anyway.
                            if(itemlength<=4){
                                urlString+=hobbiesPage.getHobbieslist().get(j).getPic()+",";
                                hobbystring+=hobbiesPage.getHobbieslist().get(j).getName()+",";
                            }
                        }
                    }
                }
                if(interestcode!=0){
                    if(itemlength>4){
                        Tools.showTip(this,"最多添加四个兴趣爱好");
                    }else {
                        // hobby_ids is saved with its trailing comma, while hobbystring is saved
                        // without it.
                        Tools.setXmlCanchsValues(this,"hobby_ids",hobby_ids);
                        // Drops the trailing comma. An empty string, when nothing is selected,
                        // is stored as "".
                        if(hobbystring.length()>0){
                            Tools.setXmlCanchsValues(this,"hobbystring",hobbystring.substring(0,hobbystring.length()-1));
                        }else {
                            Tools.setXmlCanchsValues(this,"hobbystring","");
                        }
                        finish();
                    }
                }else {
                    // Registration needs one to four picks. Editing accepts zero, which saves
                    // empty values.
                    if(itemlength>4){
                        Tools.showTip(this,"最多添加四个兴趣爱好");
                    }else if(itemlength<1){
                        Tools.showTip(this,"请选择至少一个兴趣");
                    }else {
                        getHttpcompletMessage();
                    }
                }
        }
    }
    /**
     *兴趣爱好轮播
     */
    public void setQuesionaryPagerAdapter(List<HobbiesPage> surveyList) {
        // The banner makes one HobbiesHolderView per page in surveyList.
        hobbVp.setPages(new CBViewHolderCreator<HobbiesHolderView>() {
            @Override
            public HobbiesHolderView createHolder() {
                return new HobbiesHolderView(HobbiesActivity.this);
            }
        }, surveyList);
        hobbVp.setPageIndicator(new int[]{R.drawable.dot_gary, R.drawable.dot_yellow});
        // Paging stops at the first and last category instead of wrapping around.
        hobbVp.setCanLoop(false);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    RequestInfo.httpClient.destoryUrl("https://www.app.example/api/users/");
                    Tools.clearUserXml(HobbiesActivity.this);
                    Tools.cleanCancle(HobbiesActivity.this);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
        // Whatever the switch matches, the key event still goes to the superclass, so default back
        // handling stays in place.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Leaving before any hobby list has loaded clears the stored user data and calls
        // cleanCancle. After a successful load, finish only closes the screen.
        if(!hobbiesLoaded){
            try {
                RequestInfo.httpClient.destoryUrl("https://www.app.example/api/users/");
                Tools.clearUserXml(HobbiesActivity.this);
                Tools.cleanCancle(HobbiesActivity.this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消进度条
     */
    public void cancleProgessDialog() {
        // Cancels only the dialog most recently created by showProgessDialog.
        if (alertDialog != null) {
            alertDialog.cancel();
            inflater = null;
        }
    }

    /**
     * 显示进度条
     */
    public void showProgessDialog(Context context) {

        inflater = LayoutInflater.from(context);
        // Each call creates a new dialog and overwrites alertDialog.
        alertDialog = new MyDialog(context, 5);
        View v = inflater.inflate(R.layout.dialog_item, null);

        ImageView gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);


        operatingAnim = AnimationUtils.loadAnimation(context,
                R.anim.loading_animation);
        if (operatingAnim != null) {
            gifImageView.startAnimation(operatingAnim);
        }

        // Zero spacing lets the loading layout fill the dialog.
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // Sets the window to a 120 dp square on a transparent background. Because this runs after
        // show(), the window already exists.
        lp.width = AbViewUtil.dp2px(context, 120);
        lp.height = AbViewUtil.dp2px(context, 120);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
        alertDialog.getWindow().setAttributes(lp);
    }
}
