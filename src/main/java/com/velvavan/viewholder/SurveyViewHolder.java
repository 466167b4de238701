/*
 * Holds one survey row of a RecyclerView: a non-looping banner of questionnaire pages, a text box
 * and submit controls bound by ButterKnife. On tap, a submit control checks the text box, then
 * posts its text with a fixed type, plus the channel id when the holder was built with one, and
 * shows a toast with the outcome. The clickable flag is shared by both submit controls and both
 * requests, so only one submission runs at a time. Every path that ends a request or rejects empty
 * input sets it back to true.
 */
package com.velvavan.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.velvavan.adapter.consult.QuesionairyHolderView;
import com.velvavan.entity.QuestionaryPage;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.UIUtil;

import java.util.List;

public class SurveyViewHolder extends RecyclerView.ViewHolder {
    /**
     * Binding must run before anything touches vp or the buttons, because those fields are null
     * until ButterKnife.bind fills them. This form wires only btnSurveySubmitLay, whose request
     * carries no item_id.
     */
    public SurveyViewHolder(View itemView, List<QuestionaryPage> list, final Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        setQuesionaryPagerAdapter(vp, list);
        btnSurveySubmitLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag before the length check means a second tap during the check or
                // the request is ignored; the empty branch restores it because no request starts.
                if (clickable) {
                    clickable = false;
                    if (etSurveySubmit.getText().length() == 0) {
                        UIUtil.ToastMessage(context, "请输入问卷内容");
                        clickable = true;
                    } else {
                        submitQuesTask();
                    }
                }
            }
        });

    }

    Context context;
    int channelId;

    /**
     * Runs the three-argument constructor first, so btnSurveySubmitLay still submits without a
     * channel, while btnSurveySubmit here submits with item_id. Both listeners share the one
     * clickable flag.
     */
    public SurveyViewHolder(View itemView, List<QuestionaryPage> list, final Context context, int channelId) {
        this(itemView, list, context);
        this.channelId = channelId;
        btnSurveySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    clickable = false;
                    if (etSurveySubmit.getText().length() == 0) {
                        UIUtil.ToastMessage(context, "请输入问卷内容");
                        clickable = true;
                    } else {
                        // Reads the field rather than the parameter; they hold the same value
                        // because it was set just above.
                        submitQuesTask(SurveyViewHolder.this.channelId);
                    }
                }
            }
        });

    }

    @Bind(R.id.vp)
    public ConvenientBanner vp;
    @Bind(R.id.btn_survey_submit)
    public TextView btnSurveySubmit;
    @Bind(R.id.et_survey_submit)
    public EditText etSurveySubmit;
    @Bind(R.id.tv_adviser_header)
    public TextView tvAdviserHeader;
    @Bind(R.id.tv_adviser_sub_header)
    public TextView tvAdviserSubHeader;
    @Bind(R.id.btn_survey_submit_lay)
    public LinearLayout btnSurveySubmitLay;
    @Bind(R.id.survey_label)
    public TextView surveyLabel;
    @Bind(R.id.input_lay)
    public RelativeLayout inputLay;

    @Bind(R.id.root)
    public LinearLayout root;
    @Bind(R.id.top_line)
    public View topLine;

    /**
     * Fills the banner from surveyList, with the creator making one QuesionairyHolderView per
     * page. It sets two drawables for the page dots and turns looping off, so paging stops at the
     * first and last pages.
     */
    public void setQuesionaryPagerAdapter(ConvenientBanner viewpager, List<QuestionaryPage> surveyList) {
        viewpager.setPages(new CBViewHolderCreator<QuesionairyHolderView>() {
            @Override
            public QuesionairyHolderView createHolder() {
                return new QuesionairyHolderView();
            }
        }, surveyList);
        viewpager.setPageIndicator(new int[]{R.drawable.dot_gary, R.drawable.dot_yellow});
        viewpager.setCanLoop(false);
    }

    // Blocks repeated submissions while a request is in flight
    boolean clickable = true;

    private void submitQuesTask() {
        UIUtil.showLoadingDialog(context, "数据提交中", false);
        OhHttpParams params = new OhHttpParams();
        params.put("title", etSurveySubmit.getText().toString());
        params.put("type", "Adviser::Channel");
        RequestInfo.initDoPost(context, "http://api.host.example/api/v1.1/user/questionnaires", params, new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {
                UIUtil.closeLoadingDialog();
                clickable = true;

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {
                // Counts as success only when the top-level status is 200 and response.status is
                // the string "true". For example, status 200 with response.status "false" shows
                // the failure toast and keeps the text.
                JSONObject jsonObject = JSON.parseObject(content);
                int status = jsonObject.getInteger("status");
                if (status == 200) {
                    if (jsonObject.getJSONObject("response").getString("status").equals("true")) {
                        UIUtil.ToastMessage(context, "提交成功");
                        etSurveySubmit.setText("");
                    } else {
                        UIUtil.ToastMessage(context, "提交失败");
                    }
                } else {
                    UIUtil.ToastMessage(context, "提交失败");
                }
                clickable = true;
                UIUtil.closeLoadingDialog();
            }
        });
    }

    private void submitQuesTask(int channelId) {
        UIUtil.showLoadingDialog(context, "数据提交中", false);
        OhHttpParams params = new OhHttpParams();
        params.put("title", etSurveySubmit.getText().toString());
        // Sent as a string, so a channelId of 42 becomes "42".
        params.put("item_id", channelId + "");
        params.put("type", "Adviser::Channel");
        RequestInfo.initDoPost(context, "http://api.host.example/api/v1.1/user/questionnaires", params, new OhStringCallbackListener() {
            @Override
            public void onFailure(int code, String content, Throwable error) {
                clickable = true;
                UIUtil.closeLoadingDialog();

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                int status = jsonObject.getInteger("status");
                if (status == 200) {
                    if (jsonObject.getJSONObject("response").getString("status").equals("true")) {
                        UIUtil.ToastMessage(context, "提交成功");
                        etSurveySubmit.setText("");
                    } else {
                        UIUtil.ToastMessage(context, "提交失败");
                    }
                } else {
                    UIUtil.ToastMessage(context, "提交失败");
                }
                clickable = true;
                UIUtil.closeLoadingDialog();
            }
        });
    }
}
