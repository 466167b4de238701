/*
 * Shows the details of one study-abroad program identified by an id passed in the launching
 * intent. onCreate sets the status bar style and layout, binds the views, wires the two clickable
 * views and then sends the detail request; the success callback parses the JSON into
 * StudyDetailBean and fills the views through notyView. The consult button opens a private chat
 * with a cached service id once the user is logged in. onResume and onPause report page start and
 * end to Umeng analytics.
 */
package com.velvavan.activity.consult;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.velvavan.activity.Login;
import com.velvavan.entity.StudyDetailBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyAbroadProgramsDetailActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.content_TV)
    TextView contentTV;
    @Bind(R.id.all_country_image)
    ImageView allCountryImage;
    @Bind(R.id.programs_name_TV)
    TextView programsNameTV;
    @Bind(R.id.recruit_name_TV)
    TextView recruitNameTV;
    @Bind(R.id.recruit_TV)
    TextView recruitTV;
    @Bind(R.id.time_name_TV)
    TextView timeNameTV;
    @Bind(R.id.time_TV)
    TextView timeTV;
    @Bind(R.id.subsidy_name_TV)
    TextView subsidyNameTV;
    @Bind(R.id.subsidy_TV)
    TextView subsidyTV;
    @Bind(R.id.studyadapter)
    LinearLayout studyadapter;
    @Bind(R.id.study_detail_TV)
    TextView studyDetailTV;
    @Bind(R.id.include_bottom_View)
    View include_bottom_View;
    @Bind(R.id.study_image)
    ImageView study_image;
    private String id="";
    private String Kind="";
    /**
     * studyDetailBean and record are set only in the success callback, just before notyView reads
     * record.
     */
    private StudyDetailBean  studyDetailBean;
    private StudyDetailBean.ResponseBean.RecordBean record;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.studyabroadprogramsdetailactivity);
        // Views must be bound before addOnclike and initData touch them.
        ButterKnife.bind(this);
        addOnclike();
        initData();
    }

    void addOnclike(){
        // The spacer above the title bar is shown only from API 22 up.
        if(Build.VERSION.SDK_INT>21){
            titleSystembar1.setVisibility(View.VISIBLE);
        }else {
            titleSystembar1.setVisibility(View.GONE);
        }
        contentHeaderLeftImg.setOnClickListener(this);
        consultTV.setOnClickListener(this);

    }

    void  initData(){
        // id and Kind come from the intent extras; Kind is displayed as it is, while id is sent
        // with the request.
        id = getIntent().getStringExtra("id");
        Kind = getIntent().getStringExtra("Kind");
        // Sizes here are raw pixels: the bottom view becomes full width and 3 pixels high with a
        // 16-pixel top margin.
        LinearLayout.LayoutParams la=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,3);
        la.setMargins(0,16,0,0);
        include_bottom_View.setLayoutParams(la);
        studyDetailInterface();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.consult_TV:
                // Login.checkLogin decides whether to continue; when it returns false nothing else
                // happens here.
                if (Login.checkLogin(this)) {
                    String consultId = Tools.getXmlCanchValues(getApplicationContext(), "serverId");
                    // The chat partner id comes from the cached serverId and the chat title from
                    // the cached true_name; an empty id shows a tip instead.
                    if (!AbStrUtil.isEmpty(consultId)) {
                        RongIM.getInstance().startConversation(StudyAbroadProgramsDetailActivity.this, Conversation.ConversationType.PRIVATE, consultId, Tools.getXmlCanchValues(StudyAbroadProgramsDetailActivity.this, "true_name"));
                    } else {
                        Tools.showTip(this, "数据没有加载完成");
                    }
                }
                break;
        }

    }
    //请求详情接口
    void studyDetailInterface(){
        RequestInfo.getstudyDETAID(StudyAbroadProgramsDetailActivity.this,id,studyListener);
    }
    OhStringCallbackListener studyListener = new OhStringCallbackListener() {
        // A failed request leaves the views as the layout defines them.
        @Override
        public void onFailure(int code, String content, Throwable error) {
        }

        @Override
        public void onSuccess(String content) {
            try {
                // The status is read with org.json first, and the full fastjson parse runs only
                // when it equals 200; a malformed body ends in the printed JSONException.
                JSONObject jsBean=new JSONObject(content);
                int stats=jsBean.getInt("status");
                if(stats==200){
                    StudyAbroadProgramsDetailActivity.this.studyDetailBean = JSON.parseObject(content, StudyDetailBean.class);
                    StudyAbroadProgramsDetailActivity.this.record = StudyAbroadProgramsDetailActivity.this.studyDetailBean.getResponse().getRecord();
                    notyView();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onFinish() {

        }
    };
    void notyView(){
        // The answer can arrive after the screen has closed, and Glide refuses a destroyed
        // activity, so the views are then left untouched. Below API 17 the check is skipped.
        if (Build.VERSION.SDK_INT >= 17 && isDestroyed())
            return;
        // Concatenating with an empty string turns each value into text, so a null field is shown
        // as the word null.
        studyDetailTV.setText(""+(record.getContent()));
        Glide.with(this).load(record.getBackground_url()).into(study_image);
        Glide.with(this).load(record.getCountry_logo()).into(allCountryImage);
        contentTV.setText(""+record.getTitle());
        programsNameTV.setText(""+Kind);
        recruitTV.setText(""+record.getFit_for());
        timeTV.setText(record.getStart_date()+"-"+record.getBack_date());
        // Without a support amount the field is emptied rather than showing ¥null.
        if(record.getQfd_support()!=null){
            subsidyTV.setText("¥"+record.getQfd_support());
        }else {
            subsidyTV.setText("");
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // The page name is the class name, matching the onPageStart call in onResume.
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }
}
