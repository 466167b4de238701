/*
 * Shows and edits the user's education record: school, major, and degree with admission year.
 * onCreate binds the views, wires the row clicks and calls getUserInfo, whose response fills the
 * three rows and stores school_id in the "login" preferences. A school is picked in SeekActivity
 * (request 150) and a major in SelectMajorActivity (SELECT_MAJOR), which needs a stored school_id
 * first; both results return through onActivityResult. Degree and year come from a bottom popup of
 * two wheel views and are posted by getHttpcompletMessage. completeListener then closes the
 * progress dialog that call opened.
 */
package com.velvavan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.velvavan.app.AppApplication;
import com.velvavan.data.Data;
import com.velvavan.entity.MajorEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.my.widget.MyWheelView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSchoolActivity extends AppCompatActivity implements View.OnClickListener{

    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.school_TV)
    TextView schoolTV;
    @Bind(R.id.to_next_iamge4)
    ImageView toNextIamge4;
    @Bind(R.id.school_image)
    ImageView schoolImage;
    @Bind(R.id.school_relayout)
    RelativeLayout schoolRelayout;
    @Bind(R.id.major_image)
    ImageView majorImage;
    @Bind(R.id.major_TV)
    TextView majorTV;
    @Bind(R.id.to_next_iamge5)
    ImageView toNextIamge5;
    @Bind(R.id.major_relayout)
    RelativeLayout majorRelayout;
    @Bind(R.id.class_image)
    ImageView classImage;
    @Bind(R.id.class_TV)
    TextView classTV;
    @Bind(R.id.to_next_iamge6)
    ImageView toNextIamge6;
    @Bind(R.id.class_relayout)
    RelativeLayout classRelayout;
    @Bind(R.id.bindTopRela)
    LinearLayout bindTopRela;


    public final int  codeschool = 1012;
    /**
     * onActivityResult treats this result code from SeekActivity as a picked school. Only with
     * this code is the name shown and cached.
     */
    private static final int CHANGE_TYPE = 46465;
    /**
     * completeListener hands this code back to the caller through setResult, together with the
     * current college value.
     */
    private static final int CHANGE_SCHOOL_TYPE = 46467;// 提交完成返回码

    /**
     * The popup and its views are built once by showPopwindow and reused afterwards. The wheel
     * data and click listeners are attached only on that first build.
     */
    private PopupWindow mPopupWindow;
    private View dialogView = null;
    private TextView confirm_TV;
    private TextView cancle_TV;
    private String user_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.userschoolactivity);
        // Binding must follow setContentView so the lookups find the views. It must also precede
        // addOnclike and initData, which dereference the bound fields.
        ButterKnife.bind(this);
        findView();
        addOnclike();
        // The spacer view shows only when SDK_INT is above 21, so API 22 and up; API 21 itself
        // hides it.
        if (Build.VERSION.SDK_INT > 21){
            titleSystembar1.setVisibility(View.VISIBLE);
        }else {
            titleSystembar1.setVisibility(View.GONE);
        }
        initData();
        // Adds this instance to AppApplication.activitielist, and onDestroy removes it. Each
        // instance is therefore listed only between creation and destruction.
        AppApplication.activitielist.add(this);
    }

    void findView() {
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Restores the header's 0.9 alpha each time the activity comes back to the front.
        // Returning from request 150 sets the same value.
        bindTopRela.setAlpha((float)0.9);
    }

    @Override
    protected void onDestroy() {
        AppApplication.activitielist.remove(this);
        super.onDestroy();
    }
    void addOnclike() {
        // All four rows share onClick below, which routes on the view id.
        contentHeaderLeftImg.setOnClickListener(this);
        schoolRelayout.setOnClickListener(this);
        majorRelayout.setOnClickListener(this);
        classRelayout.setOnClickListener(this);
    }

    void initData() {
        titleNameTV.setText("教育信息");
        consultTV.setVisibility(View.GONE);
        // After the title and the hidden consult button are set, the request starts. The views it
        // fills already exist at this point.
        user_id = getIntent().getStringExtra("user_id");
        getUserInfo();
    }
    /**
     * The lookup uses the stored "u_id" preference, not the user_id extra. On status 200 it sets
     * isLogin, saves the raw response through Data.saveXmlUserInfo and stores
     * response.record.school_id under "login". Any other status or a failure leaves the rows as
     * they were.
     */
    private void getUserInfo() {
        RequestInfo.getUser(this, Tools.getSharedPreferencesValues(this, "u_id"),
                new OhStringCallbackListener() {
                    @Override
                    public void onSuccess(String content) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
                        if (jsonObject.getInteger("status")==200){
                            Tools.setSharedPreferencesValues(UserSchoolActivity.this, "isLogin", true);
                            jsonObject = jsonObject.getJSONObject("response").getJSONObject("record");
                            Data.saveXmlUserInfo(UserSchoolActivity.this,content);
                            Tools.setSpValues(UserSchoolActivity.this, "login", "school_id", jsonObject.getString("school_id"));
                            // A missing or empty major becomes "". The row then shows blank
                            // instead of the text "null" that major+"" would give.
                            major = jsonObject.getString("major");
                            if (major==null||major.equals("")){
                                major = "";
                            }
                            grade =jsonObject.getString("admission_year");
                            // Example: admission_year "2018" with degree "本科" gives "2018级本科". A
                            // missing year, an empty one or the literal text "null" blanks the
                            // row. The popup's confirm writes the parts in the other order, as in
                            // "本科2018级".
                            if (grade != null && !grade.equals("null")&&!grade.equals("")){
                                grade += "级"+jsonObject.getString("degree");
                            }else {
                                grade="";
                            }

                            school_name =jsonObject.getString("school_name");

                            // The school name gets the same clean-up as the major, and it also
                            // treats the text "null" as empty.
                            if (school_name==null||school_name.equals("null")||school_name.equals("")){
                                school_name = "";
                            }
                            schoolTV.setText(school_name+"");
                            majorTV.setText(major+"");
                            classTV.setText(grade);

                        }
                    }
                    @Override
                    public void onFailure(int code, String content, Throwable error) {

                    }
                    @Override
                    public void onFinish() {

                    }
                });
    }
    /**
     * Set to true right before each finish() call this class makes, from the back arrow and from
     * the back key.
     */
    private boolean thisfinish = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.content_header_left_img:
                thisfinish = true;
                finish();
                break;
            case R.id.class_relayout:
            case R.id.class_code:
                showPopwindow();
                break;
            // The school row always goes to SeekActivity under request code 150.
            case R.id.school_relayout://学校
                toActivity(codeschool);
                break;
            case R.id.major_relayout://专业
                // A major list needs a school_id under "login", which getUserInfo writes. Without
                // one, only a toast is shown and nothing is started.
                if (Tools.isEmpty(Tools.getSpValues(this, "login", "school_id"))) {
                    Toast.makeText(this, "请选择学校！", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent1 = new Intent(this,SelectMajorActivity.class);
                    intent1.putExtra("school_id",Tools.getSpValues(this, "login", "school_id"));
                    startActivityForResult(intent1,SELECT_MAJOR);
                }
                break;
            default:
                break;
        }
    }
    void  toActivity(int code){
        // Tags the search screen with "empty" = "Userschool" and uses the fixed request code 150,
        // which onActivityResult matches.
        Intent intent = new Intent(this, SeekActivity.class);
        intent.putExtra("empty", "Userschool");
        startActivityForResult(intent, 150);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 150:
                // On every return from request 150, even with null data, the header is reset to
                // white at 0.9 alpha.
                bindTopRela.setBackgroundColor(Color.parseColor("#FFFFFF"));
                bindTopRela.setAlpha((float)0.9);
                if (data != null) {
                    // college comes from the "schoolname" extra. With a result code other than
                    // CHANGE_TYPE it is not shown, but getUserInfo still runs and the name is
                    // still stored under "school_name".
                    college = data.getStringExtra("schoolname");
                    switch (resultCode) {
                        case CHANGE_TYPE:
                            schoolTV.setText(college);
                            Tools.setXmlCanchsValues(this, "bindschoolEditT",college);
                            break;
                    }
                    // The school that SeekActivity saved is read back from the user record (its school_id).
                    getUserInfo();
                    Tools.setSpValues(this, "login","school_name", college);
                }
                break;
            // The major screen returns a MajorEntity under the "major" extra. It is shown and
            // stored at once, then uploaded with the stored school_id.
            case SELECT_MAJOR:
                if (data != null) {
                    MajorEntity majorEntity = (MajorEntity) data.getExtras().get("major");
                    String content = majorEntity.getName();
                    majorTV.setText("" + content);
                    major = content;
                    Tools.setSpValues(UserSchoolActivity.this, "login", "major", major);
                    upMajor(Tools.getSpValues(this, "login", "school_id"), majorEntity);
                }
                break;
            default:
        }
    }

    /**
     * Posts school_id, major_id (the id as text) and the major name in one request. On status 200
     * it rewrites majorTV and shows a toast. Failures are silent, so the text already set in
     * onActivityResult stays.
     */
    private void upMajor(String school_id,MajorEntity majorEntity) {
        OhHttpParams params = new OhHttpParams();

        params.put("school_id", school_id);
        params.put("major_id",""+majorEntity.getId());
        params.put("major",majorEntity.getName());
        major = majorEntity.getName();//暂存major 在请求接口后显示
        RequestInfo.usersetupUserInfo(this, params, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status")==200){
                    majorTV.setText("" + major);
                    Tools.showToast(UserSchoolActivity.this,"修改成功");

                }
            }

            @Override
            public void onFailure(int code, String content, Throwable error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private static final int SELECT_MAJOR = 55986;

    private String school_id="";
    private String college="";
    /**
     * admission_year and degree hold the last popup choice. They are also written to the "login"
     * preferences before the upload.
     */
    private String admission_year="";
    private String degree="";
    private String major="";
    /**
     * Opens the progress dialog, then posts one field keyUp=content. admission_year is added only
     * when not empty. For example, ("degree", "本科", "2018") sends degree and admission_year, while
     * ("major", x, "") sends only major.
     */
    void getHttpcompletMessage(String keyUp, String content,String admission_year) {
        showProgessDialog(this);
        OhHttpParams params = new OhHttpParams();

        params.put(keyUp, content);
        if (!admission_year.equals("")){
            params.put("admission_year", admission_year);
        }
        RequestInfo.usersetupUserInfo(this, params, completeListener);
    }
    private String empty="";
    /**
     * All getHttpcompletMessage requests share this callback, which parses with org.json rather
     * than fastjson. On status 200 it returns CHANGE_SCHOOL_TYPE with schoolname=college.
     * Otherwise it shows the server's "message" text.
     */
    OhStringCallbackListener  completeListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    Tools.showTip(UserSchoolActivity.this, "提交成功");
                    setResult(CHANGE_SCHOOL_TYPE, new Intent().putExtra("schoolname", college));
                    // The progress dialog is closed here on either status branch, and in
                    // onFailure.
                    cancleProgessDialog();

                } else {
                    Tools.showTip(UserSchoolActivity.this, jsonObject.getString("message"));
                    cancleProgessDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
            cancleProgessDialog();
            Tools.showTip(UserSchoolActivity.this, "提交失败");
        }
    };
    /**
     * Holds the text for the class row as getUserInfo builds it, for example "2018级本科".
     */
    private String grade="";//学级
    private void showPopwindow() {
        // The first call inflates user_diagoview, fills the year wheel with the 21 years 2000 to
        // 2020 and the degree wheel with four levels, and wires the buttons. A tap on the backdrop
        // view or cancel only dismisses the popup.
        if (mPopupWindow == null) {
            dialogView = LayoutInflater.from(this)
                    .inflate(R.layout.user_diagoview, null);
            //初始化控件
            id_school_class = (MyWheelView) dialogView.findViewById(R.id.id_school_class);
            id_school_year = (MyWheelView) dialogView.findViewById(R.id.id_school_year);
            confirm_TV = (TextView) dialogView.findViewById(R.id.confirm_TV);
            cancle_TV = (TextView) dialogView.findViewById(R.id.cancle_TV);

            View userset_back_view =  dialogView.findViewById(R.id.userset_back_view);
            userset_back_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });

            final ArrayList<String> listyear = new ArrayList<String>();
            listyear.add("2000");
            listyear.add("2001");
            listyear.add("2002");
            listyear.add("2003");
            listyear.add("2004");
            listyear.add("2005");
            listyear.add("2006");
            listyear.add("2007");
            listyear.add("2008");
            listyear.add("2009");
            listyear.add("2010");
            listyear.add("2011");
            listyear.add("2012");
            listyear.add("2013");
            listyear.add("2014");
            listyear.add("2015");
            listyear.add("2016");
            listyear.add("2017");
            listyear.add("2018");
            listyear.add("2019");
            listyear.add("2020");
            id_school_year.setData(listyear);

            final  ArrayList<String>  listclass = new ArrayList<String>();
            listclass.add("专科");
            listclass.add("本科");
            listclass.add("硕士");
            listclass.add("博士");

            id_school_class.setData(listclass);

            cancle_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            confirm_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label and the upload both use the wheel indices. Example: degree index 1
                    // and year index 18 give "本科2018级". admission_year "2018" and degree "本科" are
                    // stored, the popup closes, and both values are posted.
                    classTV.setText(listclass.get(id_school_class.getSelected()) +
                            listyear.get(id_school_year.getSelected()) + "级");
                    admission_year = listyear.get(id_school_year.getSelected());
                    degree = listclass.get(id_school_class.getSelected());
                    Tools.setSpValues(UserSchoolActivity.this, "login", "admission_year", admission_year);
                    Tools.setSpValues(UserSchoolActivity.this, "login", "degree", degree);
                    mPopupWindow.dismiss();
                    getHttpcompletMessage("degree", listclass.get(id_school_class.getSelected()), listyear.get(id_school_year.getSelected()));
                }
            });
            // The popup covers the full display width and height, and the backdrop view inside it
            // catches taps outside the panel.
            mPopupWindow = new PopupWindow(dialogView, getWindowManager().getDefaultDisplay().getWidth(),
                    getWindowManager().getDefaultDisplay().getHeight());
        }
        // The background drawable and focusability are set before every show.
        // backgroundAlpha(1.0f) keeps the activity window fully opaque.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(1.0f);
        mPopupWindow.setFocusable(true);
        // xPos is half the display width, for example 540 on a display 1080 pixels wide. It is
        // passed as the x offset with Gravity.BOTTOM against bindTopRela.
        int xPos = getWindowManager().getDefaultDisplay().getWidth() / 2;
        mPopupWindow.showAtLocation((View) findViewById(R.id.bindTopRela), Gravity.BOTTOM, xPos, 0);
    }
    private MyWheelView id_school_class;
    private MyWheelView id_school_year;

    /**
     * Sets the alpha of the whole activity window: 1.0 is opaque, and lower values fade everything
     * behind the popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    private String school_name;

    @Override
    public void finish() {
        if (thisfinish) {
        }
        super.finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event (repeat count 0) is consumed and finishes the screen.
        // Held-key repeats and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            thisfinish = true;
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Cancels the dialog only if one was ever created. alertDialog keeps its reference, so a later
     * call cancels that same dialog again.
     */
    public void cancleProgessDialog() {
        if (alertDialog != null) {
            alertDialog.cancel();
            inflater = null;
        }
    }
    public Animation operatingAnim;
    public LayoutInflater inflater;
    public MyDialog alertDialog;

    /**
     * Each call builds a new MyDialog with a spinning image from dialog_item and replaces the
     * previous reference. Touches outside the dialog do not close it.
     */
    public void showProgessDialog(Context context) {
        inflater = LayoutInflater.from(context);
        alertDialog = new MyDialog(context, 5);
        View v = inflater.inflate(R.layout.dialog_item, null);
        ImageView gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);
        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        if (operatingAnim != null) {
            gifImageView.startAnimation(operatingAnim);
        }
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        WindowManager.LayoutParams lp = alertDialog.getWindow()
                .getAttributes();
        // After show(), the window is sized to a 120 dp square, for example 360 pixels at density
        // 3, on the transparent "tran" background.
        lp.width = AbViewUtil.dp2px(context, 120);
        lp.height = AbViewUtil.dp2px(context, 120);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
        alertDialog.getWindow().setAttributes(lp);
    }
    private MyDialog photoDialog;
    private View phontoView;
    private void openNameOrSignature() {
        if (phontoView == null) {
            phontoView = LayoutInflater.from(this).inflate(R.layout.nameorsignature_layout, null);
            TextView dialog_Title_TV = (TextView) phontoView.findViewById(R.id.dialog_Title_TV);
            EditText dialog_ET = (EditText) phontoView.findViewById(R.id.dialog_ET);
            TextView result_TV = (TextView) phontoView.findViewById(R.id.result_TV);
            TextView cancle_TV = (TextView) phontoView.findViewById(R.id.cancle_TV);

            dialog_Title_TV.setText("编辑专业");
            dialog_ET.setHint("编辑专业");
            dialog_ET.setHintTextColor(Color.parseColor("#9b9b9b"));
            result_TV.setOnClickListener(v -> {
                String content = dialog_ET.getText().toString().trim();
                if (content == null || content.equals("")) {
                    Tools.showToast(UserSchoolActivity.this, "请输入内容");
                } else {
                    photoDialog.cancel();
                    majorTV.setText("" + content);
                    major = content;
                    Tools.setSpValues(UserSchoolActivity.this, "login", "major", major);
                    getHttpcompletMessage("major", content, "");
                }
            });
            cancle_TV.setOnClickListener(v -> {
                photoDialog.cancel();
            });
        }
        if (photoDialog == null) {
            photoDialog = new MyDialog(this, R.style.fulldialog);
            WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            photoDialog.getWindow().setAttributes(lp);
            photoDialog.setView(phontoView);
        }
        photoDialog.show();
    }
}
