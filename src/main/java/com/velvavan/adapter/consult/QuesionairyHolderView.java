/*
 * Shows one banner page with up to three survey questions, each with a title, a like count, a
 * proportional bar and a like toggle. createView inflates the layout and binds the fields, and
 * UpdateUI then fills the rows from a QuestionaryPage and attaches click listeners. A click posts
 * a like or dislike request for that row. On acceptance the callback updates the icon, the label
 * and the page's own count and like flag, so the next click goes the other way. Three per-row
 * flags block repeat clicks while a request is pending and are reset on every callback path.
 */
package com.velvavan.adapter.consult;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.holder.Holder;
import com.velvavan.entity.QuestionaryPage;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.UIUtil;

/**
 * Implements the banner library's Holder contract: createView must run before UpdateUI, because
 * the bound fields stay null until then.
 */
public class QuesionairyHolderView implements Holder<QuestionaryPage> {
    /**
     * Root of the inflated item layout, kept after createView.
     */
    private View view;
    @Bind(R.id.survey_flag)
    TextView surveyFlag1;
    @Bind(R.id.survey_btn)
    ImageView surveyBtn1;
    @Bind(R.id.icon_lay)
    LinearLayout iconLay1;
    @Bind(R.id.survey_text)
    TextView surveyText1;
    @Bind(R.id.survey_progress)
    View surveyProgress1;
    @Bind(R.id.text_lay)
    RelativeLayout textLay1;
    @Bind(R.id.survey_flag1)
    TextView surveyFlag2;
    @Bind(R.id.survey_btn1)
    ImageView surveyBtn2;
    @Bind(R.id.icon_lay1)
    LinearLayout iconLay2;
    @Bind(R.id.survey_text1)
    TextView surveyText2;
    @Bind(R.id.survey_progress1)
    View surveyProgress2;
    @Bind(R.id.text_lay1)
    RelativeLayout textLay2;
    @Bind(R.id.survey_flag2)
    TextView surveyFlag3;
    @Bind(R.id.survey_btn2)
    ImageView surveyBtn3;
    @Bind(R.id.icon_lay2)
    LinearLayout iconLay3;
    @Bind(R.id.survey_text2)
    TextView surveyText3;
    @Bind(R.id.survey_progress2)
    View surveyProgress3;
    @Bind(R.id.text_lay2)
    RelativeLayout textLay3;
    @Bind(R.id.question1)
    RelativeLayout questionLay1;
    @Bind(R.id.question2)
    RelativeLayout questionLay2;
    @Bind(R.id.question3)
    RelativeLayout questionLay3;
    @Bind(R.id.support_text)
    TextView supporTv1;
    @Bind(R.id.support_text1)
    TextView supporTv2;
    @Bind(R.id.support_text2)
    TextView supporTv3;

    /**
     * False only while that row's like or dislike request is pending. Each task clears its row's
     * flag before posting, and both callbacks set it back to true.
     */
    private boolean clickable1 = true;
    private boolean clickable2 = true;
    private boolean clickable3 = true;

    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so the banner container attaches the returned view itself.
        view = LayoutInflater.from(context).inflate(R.layout.item_quesionary, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void UpdateUI(final Context context, int position, final QuestionaryPage data) {
        //初始化
        int maxProgress = 0;
        // The bar scale comes from the largest like count among the rows shown. Any questionNum
        // other than 1 or 2, including 0 or values above 3, falls into the last branch and reads
        // all three questionnaires.
        if (data.questionNum == 1) {
            maxProgress = data.questionnaire1.getLike_count();
        } else if (data.questionNum == 2) {
            maxProgress = Math.max(data.questionnaire1.getLike_count(), data.questionnaire2.getLike_count());
        } else {
            maxProgress = Math.max(data.questionnaire1.getLike_count(), Math.max(data.questionnaire2.getLike_count(), data.questionnaire3.getLike_count()));
        }

        // Floors the scale at 100, which also keeps the divisor nonzero. For example, counts 30
        // and 50 give a maximum of 50, raised to 100, so the bars take 30% and 50% of 180dp.
        // Counts 250 and 100 keep 250, giving a full bar and a 40% bar.
        if(maxProgress <= 100){
            maxProgress = 100;
        }

        questionLay1.setVisibility(View.VISIBLE);
        surveyText1.setText(data.questionnaire1.getTitle());
        // Multiplying before dividing keeps integer precision, and the result is the bar width in
        // pixels.
        surveyProgress1.getLayoutParams().width = UIUtil.dip2px(context, 180) * data.questionnaire1.getLike_count() / maxProgress;
        supporTv1.setText(data.questionnaire1.getLike_count() + "人支持");
        // The like state is kept as the string "true" or other text, not as a boolean.
        if (data.questionnaire1.getLike_on().equals("true")) {
            surveyBtn1.setImageResource(R.drawable.support_hot);
        } else {
            surveyBtn1.setImageResource(R.drawable.support);
        }
        // The listener reads like_on at click time, not at bind time, so after a toggle succeeds
        // the same listener sends the opposite request.
        iconLay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable1) {
                    if (data.questionnaire1.getLike_on().equals("true")) {
                        noSupportTask(context, 1, data);
                    } else {
                        supportTask(context, 1, data);
                    }
                }
            }
        });

        // Rows 2 and 3 are only ever made visible here and are never hidden by this method.
        if (data.questionNum >= 2) {
            questionLay2.setVisibility(View.VISIBLE);
            surveyText2.setText(data.questionnaire2.getTitle());
            surveyProgress2.getLayoutParams().width = UIUtil.dip2px(context, 180) * data.questionnaire2.getLike_count() / maxProgress;
            supporTv2.setText(data.questionnaire2.getLike_count() + "人支持");
            if (data.questionnaire2.getLike_on().equals("true")) {
                surveyBtn2.setImageResource(R.drawable.support_hot);
            } else {
                surveyBtn2.setImageResource(R.drawable.support);
            }

            iconLay2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable2) {
                        if (data.questionnaire2.getLike_on().equals("true")) {
                            noSupportTask(context, 2, data);
                        } else {
                            supportTask(context, 2, data);
                        }
                    }
                }
            });
        }

        if (data.questionNum >= 3) {
            questionLay3.setVisibility(View.VISIBLE);
            surveyText3.setText(data.questionnaire3.getTitle());
            surveyProgress3.getLayoutParams().width = UIUtil.dip2px(context, 180) * data.questionnaire3.getLike_count() / maxProgress;
            supporTv3.setText(data.questionnaire3.getLike_count() + "人支持");
            if (data.questionnaire3.getLike_on().equals("true")) {
                surveyBtn3.setImageResource(R.drawable.support_hot);
            } else {
                surveyBtn3.setImageResource(R.drawable.support);
            }

            iconLay3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickable3) {
                        if (data.questionnaire3.getLike_on().equals("true")) {
                            noSupportTask(context, 3, data);
                        } else {
                            supportTask(context, 3, data);
                        }
                    }
                }
            });
        }
    }

    /**
     * Makes the view visible and fades its alpha from 0 to 1 and back to 0 over 5000 ms. The view
     * ends transparent but still VISIBLE.
     */
    private void supportAnimator(View v) {
        v.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(v, "alpha", 0, 1f, 0f).setDuration(5000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Sends the like request for row quesNo (1 to 3). It shows a modal loading dialog and disables
     * that row until a callback resets it.
     */
    private void supportTask(final Context context, final int quesNo, final QuestionaryPage data) {
        UIUtil.showLoadingDialog(context, "数据提交中...", false);
        // The URL stays empty and no flag is cleared if quesNo is outside 1 to 3. The listeners
        // pass only 1, 2 or 3.
        String url = "";
        switch (quesNo) {
            case 1:
                clickable1 = false;
                url = "https://www.survey-service.example/api/v1.1/user/questionnaires/" + data.questionnaire1.getId() + "/like";
                break;
            case 2:
                clickable2 = false;
                url = "https://www.survey-service.example/api/v1.1/user/questionnaires/" + data.questionnaire2.getId() + "/like";
                break;
            case 3:
                clickable3 = false;
                url = "https://www.survey-service.example/api/v1.1/user/questionnaires/" + data.questionnaire3.getId() + "/like";
                break;
        }

        // The post carries no parameters, so the questionnaire id travels only in the URL path.
        OhHttpParams ohHttpParams = new OhHttpParams();
        RequestInfo.initDoPost(context, url, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String s) {
                JSONObject jo = null;
                try {
                    jo = JSON.parseObject(s);
                } catch (Exception e) {
                    // An unparseable body is handled like a rejected response below.
                }
                // Success needs outer status 200 and response.status equal to the text "true".
                // A missing body or outer status yields 0, which counts as a rejection.
                int code = jo == null ? 0 : jo.getIntValue("status");
                if (code == 200) {
                    // A missing response object gives a null status, which fails the "true" check
                    // below.
                    JSONObject jo2 = jo.getJSONObject("response");
                    String status = jo2 == null ? null : jo2.getString("status");
                    if ("true".equals(status)) {
                        UIUtil.ToastMessage(context, "提交成功");
                        // The label is computed from the old count before it is stored. A count of
                        // 41 shows "42人支持" and is saved as 42. The bar width is not recalculated.
                        switch (quesNo) {
                            case 1:
                                clickable1 = true;
                                surveyBtn1.setImageResource(R.drawable.support_hot);
                                supporTv1.setText((data.questionnaire1.getLike_count() + 1) + "人支持");
                                data.questionnaire1.setLike_count(data.questionnaire1.getLike_count()+1);
                                data.questionnaire1.setLike_on("true");
                                // The flag animation plays only on a successful like, not on a
                                // dislike.
                                supportAnimator(surveyFlag1);
                                break;
                            case 2:
                                clickable2 = true;
                                surveyBtn2.setImageResource(R.drawable.support_hot);
                                supporTv2.setText((data.questionnaire2.getLike_count() + 1) + "人支持");
                                data.questionnaire2.setLike_count(data.questionnaire2.getLike_count()+1);
                                data.questionnaire2.setLike_on("true");
                                supportAnimator(surveyFlag2);
                                break;
                            case 3:
                                clickable3 = true;
                                surveyBtn3.setImageResource(R.drawable.support_hot);
                                supporTv3.setText((data.questionnaire3.getLike_count() + 1) + "人支持");
                                data.questionnaire3.setLike_count(data.questionnaire3.getLike_count()+1);
                                data.questionnaire3.setLike_on("true");
                                supportAnimator(surveyFlag3);
                                break;
                        }
                    } else {
                        UIUtil.ToastMessage(context, "提交失败");
                    }
                } else {
                    // The outer status was not 200, or the body could not be parsed.
                    UIUtil.ToastMessage(context, "提交失败");
                }

                // Runs for every response, rejected and unparseable ones included. For the accepted
                // case it repeats the reset already done inside the switch.
                switch (quesNo) {
                    case 1:
                        clickable1 = true;
                        break;
                    case 2:
                        clickable2 = true;
                        break;
                    case 3:
                        clickable3 = true;
                        break;
                }
                // Closes the dialog opened in supportTask once the row's flag has been restored.
                UIUtil.closeLoadingDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // A transport failure restores the row and closes the dialog without showing a
                // message, and the page data is left unchanged.
                switch (quesNo) {
                    case 1:
                        clickable1 = true;
                        break;
                    case 2:
                        clickable2 = true;
                        break;
                    case 3:
                        clickable3 = true;
                        break;
                }
                UIUtil.closeLoadingDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Mirror of supportTask that posts to the dislike endpoint. On acceptance it decrements the
     * count and sets like_on to "false".
     */
    private void noSupportTask(final Context context, final int quesNo, final QuestionaryPage data) {
        UIUtil.showLoadingDialog(context, "数据提交中...", false);
        String url = "";
        switch (quesNo) {
            case 1:
                clickable1 = false;
                url = "https://www.survey-service.example/api/v1.1/user/questionnaires/" + data.questionnaire1.getId() + "/dislike";
                break;
            case 2:
                clickable2 = false;
                url = "https://www.survey-service.example/api/v1.1/user/questionnaires/" + data.questionnaire2.getId() + "/dislike";
                break;
            case 3:
                clickable3 = false;
                url = "https://www.survey-service.example/api/v1.1/user/questionnaires/" + data.questionnaire3.getId() + "/dislike";
                break;
        }

        OhHttpParams ohHttpParams = new OhHttpParams();
        RequestInfo.initDoPost(context, url, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String s) {
                JSONObject jo = null;
                try {
                    jo = JSON.parseObject(s);
                } catch (Exception e) {
                    // An unparseable body is handled like a rejected response below.
                }
                // The same acceptance rule as the like request applies: outer status 200 and
                // response.status equal to the text "true".
                int code = jo == null ? 0 : jo.getIntValue("status");
                if (code == 200) {
                    JSONObject jo2 = jo.getJSONObject("response");
                    String status = jo2 == null ? null : jo2.getString("status");
                    if ("true".equals(status)) {
                        UIUtil.ToastMessage(context, "提交成功");
                        switch (quesNo) {
                            case 1:
                                clickable1 = true;
                                surveyBtn1.setImageResource(R.drawable.support);
                                // The label is computed from the old count. A count of 42 shows
                                // "41人支持" and is saved as 41. No animation plays and the bar keeps
                                // its width.
                                supporTv1.setText((data.questionnaire1.getLike_count() - 1) + "人支持");
                                data.questionnaire1.setLike_count(data.questionnaire1.getLike_count() - 1);
                                data.questionnaire1.setLike_on("false");
                                break;
                            case 2:
                                clickable2 = true;
                                surveyBtn2.setImageResource(R.drawable.support);
                                supporTv2.setText((data.questionnaire2.getLike_count() - 1) + "人支持");
                                data.questionnaire2.setLike_count(data.questionnaire2.getLike_count() - 1);
                                data.questionnaire2.setLike_on("false");
                                break;
                            case 3:
                                clickable3 = true;
                                surveyBtn3.setImageResource(R.drawable.support);
                                supporTv3.setText((data.questionnaire3.getLike_count() - 1) + "人支持");
                                data.questionnaire3.setLike_count(data.questionnaire3.getLike_count() - 1);
                                data.questionnaire3.setLike_on("false");
                                break;
                        }
                    } else {
                        UIUtil.ToastMessage(context, "提交失败");
                    }
                } else {
                    // The outer status was not 200, or the body could not be parsed.
                    UIUtil.ToastMessage(context, "提交失败");
                }

                // Runs for every response, so a rejected dislike re-enables the row just as an
                // accepted one does.
                switch (quesNo) {
                    case 1:
                        clickable1 = true;
                        break;
                    case 2:
                        clickable2 = true;
                        break;
                    case 3:
                        clickable3 = true;
                        break;
                }
                UIUtil.closeLoadingDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // As with the like request, a transport failure only re-enables the row and closes
                // the dialog.
                switch (quesNo) {
                    case 1:
                        clickable1 = true;
                        break;
                    case 2:
                        clickable2 = true;
                        break;
                    case 3:
                        clickable3 = true;
                        break;
                }
                UIUtil.closeLoadingDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
