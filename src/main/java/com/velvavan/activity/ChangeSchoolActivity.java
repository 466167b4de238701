/*
 * Lets the user choose a school, a degree with an admission year, and a major, and shows each
 * choice. Each choice is stored in the "login" preference group. onCreate binds the views, wires
 * the clicks and restores the stored choices, then reads the intent extras. changeNextState
 * restyles the submit button each time a choice changes. The school and major come back through
 * onActivityResult from ChoiceSchool and SelectMajorActivity, and the degree and year come from a
 * wheel popup. On submit the choices are either forwarded to BindNameActivity or posted to the
 * server, depending on the "empty" extra.
 */
package com.velvavan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.velvavan.app.AppApplication;
import com.velvavan.entity.MajorEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.my.widget.MyWheelView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeSchoolActivity extends AppCompatActivity implements View.OnClickListener {
    public final int codeschool = 0x3F4;
    public LayoutInflater inflater;
    public MyDialog alertDialog;
    private String user_id;
    private boolean thisfinish = false;
    /**
     * Result code that the success handler passes to setResult, together with the school name
     * under the key "schoolname".
     */
    private static final int CHANGE_SCHOOL_TYPE = 46467;
    /**
     * Request code for SelectMajorActivity, matched in onActivityResult to read the chosen major.
     */
    private static final int SELECT_MAJOR = 55986;
    @Bind(R.id.title_systembar)
    View titleSystembar;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.bind_pohen_name_TV)
    TextView bindPohenNameTV;
    @Bind(R.id.bind_school_EditT)
    TextView bindschoolEditT;
    @Bind(R.id.bind_phone_linear)
    LinearLayout bindPhoneLinear;
    @Bind(R.id.bind_View_1)
    View bindView1;
    @Bind(R.id.bind_auth_code_TV)
    TextView bindAuthCodeTV;
    @Bind(R.id.bind_phone_auth_code_linear)
    LinearLayout bindPhoneAuthCodeLinear;
    @Bind(R.id.bind_View_2)
    View bindView2;
    @Bind(R.id.bind_class_code_TV)
    TextView bindClassCodeTV;
    @Bind(R.id.class_code)
    TextView classCode;
    @Bind(R.id.years_code)
    TextView yearsCode;
    @Bind(R.id.bind_class_auth_code_linear)
    LinearLayout bindClassAuthCodeLinear;
    @Bind(R.id.bind_View_3)
    View bindView3;
    @Bind(R.id.bind_submit_TV)
    TextView bindSubmitTV;
    @Bind(R.id.bind_top_Rela)
    RelativeLayout bindTopRela;
    /**
     * Current selections. They start as empty strings and are filled from stored preferences,
     * activity results or the wheel popup. Submit requires school_id, major and admission_year to
     * be non-empty, but sends degree without checking it.
     */
    private String school_id = "", college = "", admission_year = "", degree = "", major = "";
    /**
     * Holds the "empty" intent extra. On submit, "" selects the BindNameActivity path and any
     * other value selects the direct server update.
     */
    private String empty = "";
    /**
     * The popup, its view and its wheels are created on the first showPopwindow call and reused
     * after that.
     */
    private PopupWindow mPopupWindow;
    private View dialogView;
    private MyWheelView id_school_class;
    private MyWheelView id_school_year;
    private TextView confirm_TV, cancle_TV;

    public Animation operatingAnim;

    /**
     * Built lazily by openNameOrSignature and kept for later calls.
     */
    private MyDialog photoDialog;
    private View phontoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the content view must be set before ButterKnife.bind can resolve the
        // ids, and addOnclike needs the bound views. The activity joins the shared activitielist
        // so the submit success handler can finish it along with the others.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changeschoolactivity);
        ButterKnife.bind(this);
        findView();
        addOnclike();
        initData();
        AppApplication.activitielist.add(this);
    }

    void findView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the header's 0.9 alpha each time the activity comes to the front.
        bindTopRela.setAlpha(0.9f);
    }

    @Override
    protected void onDestroy() {
        // Leaves the shared list before teardown so the list no longer refers to this activity.
        AppApplication.activitielist.remove(this);
        super.onDestroy();
    }

    void addOnclike() {
        contentHeaderLeftImg.setOnClickListener(this);
        bindschoolEditT.setOnClickListener(this);
        bindSubmitTV.setOnClickListener(this);
        bindClassAuthCodeLinear.setOnClickListener(this);
        classCode.setOnClickListener(this);
        yearsCode.setOnClickListener(this);

        // Each stored value is restored only if it is present and non-empty. getSpValues is called
        // again for every test and read.
        if (Tools.getSpValues(this, "login", "school_id") != null && !"".equals(Tools.getSpValues(this, "login", "school_id"))) {
            school_id = Tools.getSpValues(this, "login", "school_id");
            college = Tools.getSpValues(this, "login", "school_name");
            bindschoolEditT.setText(college);
        }
        if (Tools.getSpValues(this, "login", "admission_year") != null && !"".equals(Tools.getSpValues(this, "login", "admission_year"))) {
            // degree is read whenever admission_year exists, without its own check. For example, a
            // stored "本科" and "2018" display as "本科 - 2018级".
            admission_year = Tools.getSpValues(this, "login", "admission_year");
            degree = Tools.getSpValues(this, "login", "degree");
            classCode.setText(degree + " - " + admission_year + "级");
        }
        if (Tools.getSpValues(this, "login", "major") != null && !"".equals(Tools.getSpValues(this, "login", "major"))) {
            major = Tools.getSpValues(this, "login", "major");
            yearsCode.setText(major);
            // Only the major branch calls changeNextState. By then the school and class texts have
            // already been restored, so a complete stored set highlights the button at once.
            changeNextState();
        }
    }

    void initData() {
        user_id = getIntent().getStringExtra("user_id");
        // Any non-null "empty" extra switches submit to the direct server update and relabels the
        // button.
        if (getIntent().getStringExtra("empty") != null) {
            empty = getIntent().getStringExtra("empty");
            bindSubmitTV.setText("完成");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                thisfinish = true;
                finish();
                break;
            case R.id.bind_submit_TV:
                // Checks the school, then the major, then the year. The first missing value shows
                // its own tip, and nothing is sent or opened.
                if (school_id != null && school_id.length() > 0) {
                    if (major != null && major.length() > 0) {
                        if (admission_year != null && admission_year.length() > 0) {
                            // With empty equal to "", the four values go as extras to
                            // BindNameActivity and this activity stays open. Otherwise they are
                            // posted through getHttpcompletMessage.
                            if (empty.equals("")) {
                                Intent intent = new Intent(this, BindNameActivity.class);
                                intent.putExtra("school_id", school_id);
                                intent.putExtra("admission_year", admission_year);
                                intent.putExtra("degree", degree);
                                intent.putExtra("major", major);
                                startActivity(intent);
                            } else {
                                getHttpcompletMessage();
                            }
                        } else {
                            Tools.showTip(this, "请选择年级");
                        }
                    } else {
                        Tools.showTip(this, "请填写专业");
                    }
                } else {
                    Tools.showTip(this, "请选择学校");
                }
                break;
            case R.id.bind_school_EditT:
                toActivity(codeschool);
                break;
            case R.id.years_code:
                // Choosing a major needs a school first. The test is on the school name college,
                // while SelectMajorActivity receives school_id.
                if (StringUtil.isEmpty(college)) {
                    Toast.makeText(this, "请选择学校！", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, SelectMajorActivity.class);
                intent.putExtra("school_id", school_id);
                startActivityForResult(intent, SELECT_MAJOR);
                break;
            // The class row and its text both open the same degree and year popup.
            case R.id.bind_class_auth_code_linear:
            case R.id.class_code:
                showPopwindow();
                break;
        }
    }

    void toActivity(int code) {
        Intent intent = new Intent(this, ChoiceSchool.class);
        startActivityForResult(intent, ChoiceSchool.VALUE_SCHOOL_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ChoiceSchool.VALUE_SCHOOL_CODE:
                // The header is reset to white at 0.9 alpha whenever ChoiceSchool returns, even
                // when no data comes back.
                bindTopRela.setBackgroundColor(Color.parseColor("#FFFFFF"));
                bindTopRela.setAlpha(0.9f);
                // With data, the returned name and id replace the current school and are
                // persisted. Result code 1012 also stores the name under "bindschoolEditT" through
                // setXmlCanchsValues. The current major is left as it is.
                if (data != null) {
                    college = data.getStringExtra("school_name");
                    school_id = data.getStringExtra("school_id");
                    bindschoolEditT.setText(college);
                    switch (resultCode) {
                        case 1012:
                            bindschoolEditT.setText(college);
                            Tools.setXmlCanchsValues(this, "bindschoolEditT", college);
                            break;
                    }
                    Tools.setSpValues(this, "login", "school_id", school_id);
                    Tools.setSpValues(this, "login", "school_name", college);
                    changeNextState();
                }
                break;
            case SELECT_MAJOR:
                if (data != null) {
                    // Expects a MajorEntity under "major" in the extras. Its name becomes the
                    // displayed and stored major, and its id is stored as text under "major_id",
                    // which getHttpcompletMessage later sends.
                    MajorEntity majorEntity = (MajorEntity) data.getExtras().get("major");
                    String content = majorEntity.getName();
                    yearsCode.setText("" + content);
                    major = content;
                    Tools.setSpValues(this, "login", "major", major);
                    Tools.setSpValues(this, "login", "major_id", majorEntity.getId() + "");
                    changeNextState();
                }
                break;
        }
    }

    /**
     * Handles the reply to the update request. Each outcome (status 200, another status,
     * unparsable JSON, or network failure) shows a tip and cancels the progress dialog.
     */
    OhStringCallbackListener completeListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                int status = jsonObject.getInt("status");
                // Any status other than 200 shows the server's "message" text. A missing "status"
                // or "message" field throws JSONException and ends in the "提交失败" tip.
                if (status == 200) {
                    Tools.showTip(ChangeSchoolActivity.this, "提交成功");
                    // The result is set before finish so the caller receives the school name.
                    setResult(CHANGE_SCHOOL_TYPE, new Intent().putExtra("schoolname", college));
                    if (empty.equals("")) {
                        // When empty is "", every listed activity is finished, including this one.
                        // The list is cleared in both cases, and this activity is then finished
                        // directly.
                        for (Activity activity : AppApplication.activitielist) {
                            activity.finish();
                        }
                    }
                    AppApplication.activitielist.clear();
                    finish();
                    cancleProgessDialog();
                } else {
                    Tools.showTip(ChangeSchoolActivity.this, jsonObject.getString("message"));
                    cancleProgessDialog();

                }
            } catch (JSONException e) {
                e.printStackTrace();
                cancleProgessDialog();
                Tools.showTip(ChangeSchoolActivity.this, "提交失败");
            }
        }

        @Override
        public void onFailure(int i, String s, Throwable throwable) {
            cancleProgessDialog();
            Tools.showTip(ChangeSchoolActivity.this, "提交失败");
        }

        @Override
        public void onFinish() {

        }
    };

    void getHttpcompletMessage() {
        // The progress dialog is shown before the request so that the listener's cancel has a
        // dialog to close.
        showProgessDialog(this);
        OhHttpParams ohHttpParams = new OhHttpParams();
        // hobby_ids and nick_name are sent as empty strings. major_id comes from the store rather
        // than from a field.
        ohHttpParams.put("hobby_ids", "");
        ohHttpParams.put("school_id", school_id);
        ohHttpParams.put("admission_year", admission_year);
        ohHttpParams.put("degree", degree);
        ohHttpParams.put("major", major);
        ohHttpParams.put("major_id", Tools.getSpValues(this, "login", "major_id"));
        ohHttpParams.put("nick_name", "");
        RequestInfo.usersetupUserInfo(this, ohHttpParams, completeListener);
    }


    /**
     * The first call inflates the layout, fills the wheels, wires the buttons and builds a
     * full-screen PopupWindow. Later calls skip all of that and only show it again.
     */
    private void showPopwindow() {
        if (mPopupWindow == null) {

            dialogView = LayoutInflater.from(this).inflate(R.layout.user_diagoview, null);

            id_school_class = (MyWheelView) dialogView.findViewById(R.id.id_school_class);
            id_school_year = (MyWheelView) dialogView.findViewById(R.id.id_school_year);
            confirm_TV = (TextView) dialogView.findViewById(R.id.confirm_TV);
            cancle_TV = (TextView) dialogView.findViewById(R.id.cancle_TV);
            View userset_back_view = dialogView.findViewById(R.id.userset_back_view);

            userset_back_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupWindow.dismiss();
                }
            });

            // Years 2000 through 2020 make 21 entries. A wheel's selected index maps straight into
            // this list, so index 18 gives "2018".
            final ArrayList<String> listyear = new ArrayList<>();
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

            // The four degree labels are indexed the same way by the class wheel.
            final ArrayList<String> listclass = new ArrayList<>();
            listclass.add("专科");
            listclass.add("本科");
            listclass.add("硕士");
            listclass.add("博士");

            id_school_class.setData(listclass);

            cancle_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopupWindow.dismiss();
                }
            });

            confirm_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads both wheels. For example, class index 1 and year index 18 give "本科 -
                    // 2018级". The values are stored in the fields and preferences before the popup
                    // closes and the button is restyled.
                    classCode.setText(listclass.get(id_school_class.getSelected()) + " - " + listyear.get(id_school_year.getSelected()) + "级");
                    admission_year = listyear.get(id_school_year.getSelected());
                    degree = listclass.get(id_school_class.getSelected());
                    Tools.setSpValues(ChangeSchoolActivity.this, "login", "admission_year", admission_year);
                    Tools.setSpValues(ChangeSchoolActivity.this, "login", "degree", degree);
                    mPopupWindow.dismiss();
                    changeNextState();
                }
            });
            // The popup size is the display's full width and height, read when the popup is built.
            mPopupWindow = new PopupWindow(dialogView, this.getWindowManager().getDefaultDisplay().getWidth(), this.getWindowManager().getDefaultDisplay().getHeight());

        }


        // backgroundAlpha(1f) keeps the activity window fully opaque behind the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(1f);
        mPopupWindow.setFocusable(true);
        // xPos is half the display width, so 1080 gives 540. The popup is anchored with BOTTOM
        // gravity on the changeschoolelinear view.
        int xPos = (getWindowManager().getDefaultDisplay().getWidth()) / 2;
        mPopupWindow.showAtLocation((View) findViewById(R.id.changeschoolelinear), Gravity.BOTTOM, xPos, 0);
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void finish() {
        if (thisfinish) {

        }
        super.finish();
    }


    /**
     * 按下键盘上返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event (repeat count 0) finishes the activity and reports the key
        // as handled. Repeats and other keys go to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            thisfinish = true;
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * 取消Progess
     */
    public void cancleProgessDialog() {
        // Does nothing until showProgessDialog has created a dialog. After that it cancels the
        // most recent one and drops the inflater.
        if (alertDialog != null) {
            alertDialog.cancel();
            inflater = null;
        }
    }

    /**
     * Each call builds a new 120 dp square MyDialog with a spinning image and a transparent
     * background, and replaces alertDialog with it. Touching outside the dialog does not cancel
     * it. The window size is applied after show.
     */
    public void showProgessDialog(Context contexts) {
        inflater = LayoutInflater.from(contexts);
        alertDialog = new MyDialog(contexts, 5);
        View v = inflater.inflate(R.layout.dialog_item, null);
        ImageView gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);
        operatingAnim = AnimationUtils.loadAnimation(contexts, R.anim.loading_animation);
        if (operatingAnim != null) {
            gifImageView.startAnimation(operatingAnim);
        }
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AbViewUtil.dp2px(contexts, 120);
        lp.height = AbViewUtil.dp2px(contexts, 120);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
        alertDialog.getWindow().setAttributes(lp);
    }

    /**
     * Offers free-text editing of the major in a dialog built once. Blank or whitespace-only input
     * keeps the dialog open with a toast. Accepted text becomes the shown and stored major, but no
     * major_id is written, unlike the SELECT_MAJOR result.
     */
    private void openNameOrSignature() {
        if (phontoView == null) {
            phontoView = LayoutInflater.from(this).inflate(R.layout.nameorsignature_layout, null);
            final TextView dialog_Title_TV = (TextView) phontoView.findViewById(R.id.dialog_Title_TV);
            final EditText dialog_ET = (EditText) phontoView.findViewById(R.id.dialog_ET);
            TextView result_TV = (TextView) phontoView.findViewById(R.id.result_TV);
            TextView cancle_TV = (TextView) phontoView.findViewById(R.id.cancle_TV);
            dialog_Title_TV.setText("编辑专业");
            dialog_ET.setHint("编辑专业");
            dialog_ET.setHintTextColor(Color.parseColor("#9b9b9b"));
            result_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = dialog_ET.getText().toString().trim();
                    if (content == null || content.equals("")) {
                        Tools.showToast(ChangeSchoolActivity.this, "请输入内容");
                    } else {
                        photoDialog.cancel();
                        yearsCode.setText("" + content);
                        major = content;
                        Tools.setSpValues(ChangeSchoolActivity.this, "login", "major", major);
                        changeNextState();
                    }
                }
            });
            cancle_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoDialog.cancel();
                }
            });
        }
        if (photoDialog == null) {
            photoDialog = new MyDialog(this, R.style.fulldialog);
            WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            // The blur flag is set on the activity's own window, not on the dialog's.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                    WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            photoDialog.getWindow().setAttributes(lp);
            photoDialog.setView(phontoView);
        }
        photoDialog.show();
    }

    /**
     * Works from the displayed texts, not the fields. When the school, major and class texts are
     * all non-empty, the button gets the blue border and "#380303" text. Otherwise it gets the
     * white style and "#4a4a4a" text.
     */
    void changeNextState() {
        if (bindschoolEditT.getText().length() > 0 && yearsCode.getText().length() > 0 && classCode.getText().length() > 0) {
            bindSubmitTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.boder_all_blue));
            bindSubmitTV.setTextColor(Color.parseColor("#380303"));
        } else {
            bindSubmitTV.setBackgroundDrawable(getResources().getDrawable(R.drawable.boder_login_white_next));
            bindSubmitTV.setTextColor(Color.parseColor("#4a4a4a"));
        }
    }
}
