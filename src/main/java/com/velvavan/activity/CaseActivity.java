/*
 * Shows one admissions case and the adviser behind it, fetched from the server, and lets a
 * logged-in user open a private chat with that adviser. onCreate binds the views and registers the
 * click and scroll listeners. initData then reads the intent extras, shows a loading dialog and
 * requests the cases; a reply with status 200 is parsed into a Casebean and rendered by initView.
 * The loading dialog is cancelled in onFailure, in onFinish and at the end of initView. The scroll
 * position drives the back-to-top button through a Handler, and starting a chat also stores the
 * adviser in a shared local table.
 */
package com.velvavan.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.velvavan.app.AppApplication;
import com.velvavan.db.Table_Local;
import com.velvavan.entity.AdviserBean;
import com.velvavan.entity.AdviserDetailBean;
import com.velvavan.entity.Adviser_Entity;
import com.velvavan.entity.Casebean;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.MyDialog;
import com.velvavan.my.ObservableScrollView;
import com.velvavan.velvavan.R;

import io.rong.imlib.model.Conversation;

/**
 * Acts as the click listener for the back arrow, the back-to-top button and the chat link; onClick
 * tells them apart by view id.
 */
public class CaseActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.school_image)
    ImageView schoolImage;
    @Bind(R.id.school_C_name_TV)
    TextView schoolCNameTV;
    @Bind(R.id.school_I_name_TV)
    TextView schoolINameTV;
    @Bind(R.id.case_I_TV)
    TextView caseITV;
    @Bind(R.id.case_C_TV)
    TextView caseCTV;
    @Bind(R.id.imageView4)
    ImageView imageView4;
    @Bind(R.id.case_student_message_TV)
    TextView caseStudentMessageTV;
    @Bind(R.id.case_student_name_TV)
    TextView caseStudentNameTV;
    @Bind(R.id.case_graduate_school_TV)
    TextView caseGraduateSchoolTV;
    @Bind(R.id.case_major_TV)
    TextView caseMajorTV;
    @Bind(R.id.condition_TV)
    TextView conditionTV;
    @Bind(R.id.apply_for_TV)
    TextView applyForTV;
    @Bind(R.id.enroll_school_name_TV)
    TextView enrollSchoolNameTV;
    @Bind(R.id.case_detail_TV)
    TextView caseDetailTV;
    @Bind(R.id.case_content_TV)
    TextView caseContentTV;
    @Bind(R.id.case_adviser_TV)
    TextView caseAdviserTV;
    @Bind(R.id.case_iv_icon)
    CircleImageView caseIvIcon;
    @Bind(R.id.teacher_name_TV)
    TextView teacherNameTV;
    @Bind(R.id.adviser_TV)
    TextView adviserTV;
    @Bind(R.id.case_year_TV)
    TextView caseYearTV;
    @Bind(R.id.person_num_TV)
    TextView personNumTV;
    @Bind(R.id.case_succes_TV)
    TextView caseSuccesTV;
    @Bind(R.id.good_at_TV)
    TextView goodAtTV;
    @Bind(R.id.btn_to_top)
    ImageView btnToTop;
    @Bind(R.id.case_scroll)
    ObservableScrollView case_scroll;
    /**
     * Holds the last parsed reply; it is set only when the status is 200.
     */
    private Casebean casebean;
    /**
     * The loading dialog. It is null until the first showProgessDialog call, and each call
     * replaces it.
     */
    public MyDialog alertDialog;
    /**
     * Comes from the "id" intent extra and is sent with the case request.
     */
    private String id = "";
    private LayoutInflater inflater;
    public Animation operatingAnim;
    /**
     * Adviser detail passed in as a serializable extra. initData requires it, since it reads the
     * adviser from it straight away.
     */
    private AdviserDetailBean.ResponseBean responseBean;
    /**
     * Supplies the chat target id and title, and the record written to the local table.
     */
    private AdviserDetailBean.ResponseBean.AdviserBean adviserNew;
    /**
     * Static, so every CaseActivity shares one table instance. It is created at class load from
     * AppApplication.mAppApplication, which must already be set by then.
     */
    public static Table_Local table_local = new Table_Local(AppApplication.mAppApplication, "adviser");
    private AdviserBean adviserBean;
    /**
     * Passed on unchanged as the "adviser" extra of the chat intent.
     */
    Adviser_Entity adviser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the layout must be set before ButterKnife.bind can find views, and
        // both the listeners and the data loading need the bound fields.
        setContentView(R.layout.case_activity);
        ButterKnife.bind(CaseActivity.this);
        findView();
        addonclike();
        initData();
    }

    /**
     * Left empty, since the views come from ButterKnife.
     */
    void findView() {
    }

    void addonclike() {
        contentHeaderLeftImg.setOnClickListener(this);
        btnToTop.setOnClickListener(this);
        adviserTV.setOnClickListener(this);
        // Hides the back-to-top button while the scroll offset t is under 410 and shows it from
        // 410 on. For example, t = 500 posts message 1, which makes the button visible. The change
        // goes through the handler instead of setting visibility directly.
        case_scroll.setOnScrollChanged(new ObservableScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                if (t < 410) {
                    handler.obtainMessage(0).sendToTarget();
                } else {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        });
    }

    void initData() {
        // The page opens at the top, so the button starts hidden.
        btnToTop.setVisibility(View.INVISIBLE);
        // The dialog is shown before the request is sent, so every later cancel call has a dialog
        // to close.
        showProgessDialog();
        id = getIntent().getStringExtra("id");
        responseBean = (AdviserDetailBean.ResponseBean) getIntent().getSerializableExtra("responseBean");
        adviser = (Adviser_Entity) getIntent().getSerializableExtra("adviser");
        // Throws NullPointerException if the responseBean extra is missing.
        adviserNew = responseBean.getAdviser();
        adsHttpTask(id);
    }

    private void adsHttpTask(String
                                     id) {
        OhHttpParams params = new OhHttpParams();
        // Requests page 1 with per set to 8; initView reads only the response's record and
        // adviser.
        params.put("page", "1");
        params.put("per", "8");
        RequestInfo.adviser_cases(this, id, params, new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {
                cancleProgessDialog();
            }

            @Override
            public void onSuccess(String content) {
                // Only status is read first, so just 200 replies are mapped onto Casebean. Any
                // other status returns without touching the views.
                int status = JSON.parseObject(content).getInteger("status");//获取status
                if (status == 200) {
                    casebean = JSON.parseObject(content, Casebean.class);
                    initView(casebean.getResponse());
                }
            }

            @Override
            public void onFinish() {
                // Cancels the dialog here too, alongside onFailure and initView's own cancel.
                cancleProgessDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_top:
                // Jumps to the top and hides the button at once, instead of waiting for the scroll
                // callback.
                case_scroll.scrollTo(0, 0);
                btnToTop.setVisibility(View.INVISIBLE);
                break;
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.adviser_TV:
                // Login.checkLogin gates the chat; when it returns false, the click does nothing
                // more.
                if (Login.checkLogin(CaseActivity.this)) {
                    Uri uri = Uri.parse("rong://" + CaseActivity.this.getApplicationInfo().processName).buildUpon()
                            .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                            .appendQueryParameter("targetId", adviserNew.getId() + "").appendQueryParameter("title", adviserNew.getTrue_name()).build();
                    // The VIEW intent is resolved by its URI, so startActivity throws
                    // ActivityNotFoundException unless some activity declares a matching filter.
                    Intent intent1 = new Intent("android.intent.action.VIEW", uri);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("adviser", adviser);
                    intent1.putExtras(bundle);
                    // The adviser is saved locally before the chat screen starts.
                    addlistadviser(adviserNew);
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies the chat adviser into an AdviserBean and adds it to the shared table. Fields joined
     * with "" become text, so a null logo, org or period is stored as the string "null".
     */
    void addlistadviser(AdviserDetailBean.ResponseBean.AdviserBean adviser) {
        adviserBean = new AdviserBean();
        adviserBean.setId(adviser.getId() + "");
        adviserBean.setLogo(adviser.getLogo() + "");
        adviserBean.setOrg(adviser.getOrg() + "");
        adviserBean.setPeriod(adviser.getPeriod() + "");
        adviserBean.setName(adviser.getTrue_name());
        adviserBean.setAssurance(adviser.getAssurance());
        table_local.addAdviser(adviserBean);
    }

    /**
     * Fills every case and adviser view from one response. Record and adviser must both be
     * non-null, because each is used without a check. Glide loads the two images into schoolImage
     * and caseIvIcon asynchronously.
     */
    void initView(Casebean.ResponseBean responseBean) {
        Glide.with(this)
                .load(responseBean.getRecord().getCase_avatar_url())
                .into(schoolImage);
        schoolCNameTV.setText(responseBean.getRecord().getApply_school_name());
        schoolINameTV.setText(responseBean.getRecord().getSchool_name_en());
        caseITV.setText(responseBean.getRecord().getApply_major_en());
        caseCTV.setText(responseBean.getRecord().getMajor());
        caseStudentNameTV.setText("学        生 : " + responseBean.getRecord().getName());
        caseGraduateSchoolTV.setText("毕业院校 : " + responseBean.getRecord().getSchool_name());
        caseMajorTV.setText("毕业专业 : " + responseBean.getRecord().getGraduate_major());
        conditionTV.setText("申请成绩 : " + responseBean.getRecord().getPoint());
        applyForTV.setText("申请专业 : " + responseBean.getRecord().getApply_major());
        enrollSchoolNameTV.setText("录取学校: " + responseBean.getRecord().getApply_school_name());
        caseContentTV.setText(responseBean.getRecord().getContent());

        Glide.with(this)
                .load(responseBean.getAdviser().getAvatar_url())
                .into(caseIvIcon);
        teacherNameTV.setText(responseBean.getAdviser().getAdviser_name());
        String years = "从业 " + responseBean.getAdviser().getPeriod() + " 年";
        String personnum = "咨询人数 " + responseBean.getAdviser().getConsultation_count();
        String success;
        // A missing, empty or literal "null" success rate all display as 0%.
        if (responseBean.getAdviser().getSuccess_rate() == null || responseBean.getAdviser().getSuccess_rate().equals("") || responseBean.getAdviser().getSuccess_rate().equals("null")) {
            success = "申请成功率 0%";
        } else {
            success = "申请成功率 " + responseBean.getAdviser().getSuccess_rate() + "%";
        }
        String smajors = "";
        if (responseBean.getAdviser().getGood_at_majors() != null) {
            smajors += responseBean.getAdviser().getGood_at_majors();
        }
        String atmajors = "【擅长申请】";
        // substring drops the first and last character of the text, so a value like "[Finance,
        // Law]" becomes "Finance, Law". An empty or one-character value makes substring throw, and
        // the catch appends five spaces instead.
        try {
            atmajors += smajors.substring(1, smajors.length() - 1);
        } catch (Exception e) {
            atmajors += "     ";
        }

        SpannableString year = new SpannableString(years);
        // The offsets assume the fixed prefix. The grey span covers only character 0, and the
        // orange span starts at 3, where the period begins after two prefix characters and a
        // space. For example, period 5 gives a 6-character string, and orange covers 3 to 6.
        year.setSpan(new ForegroundColorSpan(Color.parseColor("#454545")), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        year.setSpan(new ForegroundColorSpan(Color.parseColor("#fa9075")), 3, years.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        caseYearTV.setText(year);

        SpannableString person = new SpannableString(personnum);
        // The prefix is four characters plus a space, so the count starts at 5, and only
        // characters 0 to 2 are grey. A count of 120 gives length 8, with orange covering 5 to 8.
        person.setSpan(new ForegroundColorSpan(Color.parseColor("#454545")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        person.setSpan(new ForegroundColorSpan(Color.parseColor("#fa9075")), 5, personnum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        personNumTV.setText(person);

        SpannableString succes = new SpannableString(success);
        // Five prefix characters and a space put the rate at index 6, and grey covers 0 to 3. A
        // rate of 85 gives length 9, with orange covering 6 to 9, including the percent sign.
        succes.setSpan(new ForegroundColorSpan(Color.parseColor("#454545")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        succes.setSpan(new ForegroundColorSpan(Color.parseColor("#fa9075")), 6, success.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        caseSuccesTV.setText(succes);

        SpannableString ss = new SpannableString(atmajors);
        // The bracketed label is 6 characters, so the blue span starts right after it, at 6; the
        // dark span 0 to 5 leaves the closing bracket uncoloured. The five-space fallback keeps
        // the string longer than 6.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#2b89e8")), 6, atmajors.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        goodAtTV.setText(ss);
        // Closes the loading dialog once the views are filled.
        cancleProgessDialog();
    }

    public void cancleProgessDialog() {
        // The null check covers calls made before showProgessDialog has run.
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }


    /**
     * Builds a new dialog holding a spinning image and disables cancel on outside touch, so the
     * user waits for the request. The 120 by 120 dp size and the transparent background are
     * applied to its window after show().
     */
    public void showProgessDialog() {
        inflater = LayoutInflater.from(this);
        alertDialog = new MyDialog(this, 5);
        View v = inflater.inflate(R.layout.dialog_item, null);
        ImageView gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        // loadAnimation's result is checked for null before the animation starts.
        if (operatingAnim != null) {
            gifImageView.startAnimation(operatingAnim);
        }
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AbViewUtil.dp2px(this, 120);
        lp.height = AbViewUtil.dp2px(this, 120);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
        alertDialog.getWindow().setAttributes(lp);
    }

    /**
     * Created on the thread that constructs the activity, so visibility changes run on that
     * thread's looper. A what of 0 hides the button and any other value shows it. The null check
     * skips the update when btnToTop is null, as it is after the binder's unbind.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (btnToTop != null) {
                if (msg.what == 0) {
                    btnToTop.setVisibility(View.INVISIBLE);
                } else {
                    btnToTop.setVisibility(View.VISIBLE);
                }
            }
        }
    };
}
