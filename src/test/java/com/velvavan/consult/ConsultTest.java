package com.velvavan.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.GiveEvaluateActivity;
import com.velvavan.activity.consult.QuestionDetailActivity;
import com.velvavan.activity.consult.QuizActivity;
import com.velvavan.articles.ArticlesTestBase;
import com.velvavan.entity.AdviserDetailBean;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsultTest extends ArticlesTestBase {

    @Test
    public void askQuestion() throws Exception {
        QuizActivity a = open(QuizActivity.class, null);
        ListView list = (ListView) a.findViewById(R.id.quiz_listview);
        waitFor(() -> list.getAdapter().getCount() == 1);
        a.findViewById(R.id.quiz_submit).performClick();
        assertEquals("请输入问题", toast());
        ((EditText) a.findViewById(R.id.quiz_content_ET)).setText("悉尼大学商科要什么背景？");
        a.findViewById(R.id.quiz_submit).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("提问成功", toast());
        assertEquals("悉尼大学商科要什么背景？", api.find("consult_questions", "user_id", "1").getString("content"));
    }

    @Test
    public void rateAdviser() throws Exception {
        AdviserDetailBean.ResponseBean.AdviserBean adviser = new AdviserDetailBean.ResponseBean.AdviserBean();
        adviser.setId("301");
        GiveEvaluateActivity.give_i = GiveEvaluateActivity.answer_i = GiveEvaluateActivity.reply_i = 0;
        GiveEvaluateActivity a = open(GiveEvaluateActivity.class, new Intent(ctx, GiveEvaluateActivity.class).putExtra("adviser", adviser));
        settle();
        a.findViewById(R.id.bind_submit_TV).performClick();
        assertEquals("请给TA评分", toast());
        for (int id : new int[]{R.id.give_rationbar, R.id.answer_rationbar, R.id.reply_rationbar}) {
            ((RatingBar) a.findViewById(id)).setRating(4);
        }
        a.findViewById(R.id.bind_submit_TV).performClick();
        waitFor(() -> api.where("evaluations", "adviser_id", "301").size() == 2);
        assertEquals("提交成功", toast());
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.comment_recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount()); // header, both evaluations, footer
        JSONObject e = (JSONObject) api.where("evaluations", "user_id", "1").get(0);
        assertEquals(4f, e.getFloatValue("rate_score"), 0.01);
    }

    @Test
    public void scoreAdviser() throws Exception {
        Intent i = new Intent(ctx, com.velvavan.activity.ConsultScore.class).putExtra("id", "301").putExtra("name", "王顾问");
        com.velvavan.activity.ConsultScore a = open(com.velvavan.activity.ConsultScore.class, i);
        waitFor(() -> a.findViewById(R.id.make_score).getVisibility() == android.view.View.VISIBLE);
        a.findViewById(R.id.make_scorer_botton1).performClick();
        assertEquals("请进行打分", toast());
        for (int id : new int[]{R.id.service_attitude_star1, R.id.explain_careful_star1, R.id.major_degree_star1, R.id.feedback_time_star1}) {
            ((RatingBar) a.findViewById(id)).setRating(4);
        }
        a.findViewById(R.id.make_scorer_botton1).performClick();
        waitFor(() -> "评分成功".equals(toast()));
        assertEquals("8.0", api.find("consult_scores", "adviser_id", "301").getString("score"));
        com.velvavan.activity.ConsultScore again = open(com.velvavan.activity.ConsultScore.class, i);
        waitFor(() -> again.findViewById(R.id.show_score).getVisibility() == android.view.View.VISIBLE);
        assertEquals("8.0", ((android.widget.TextView) again.findViewById(R.id.score_adviser_id2)).getText().toString());
    }

    @Test
    public void adPageFallsBackToLocalPage() throws Exception {
        com.velvavan.entity.AdsEntity ad = new com.velvavan.entity.AdsEntity();
        ad.setUrl(api.url() + "/news/201");
        com.velvavan.activity.consult.CommonWebActivity a = open(com.velvavan.activity.consult.CommonWebActivity.class,
                new Intent(ctx, com.velvavan.activity.consult.CommonWebActivity.class).putExtra("ads", ad));
        android.webkit.WebView web = (android.webkit.WebView) a.findViewById(R.id.my_web);
        assertEquals(ad.getUrl(), org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", ad.getUrl());
        assertEquals("file:///android_asset/load_fail.html", org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bindPhone() throws Exception {
        com.velvavan.activity.consult.BindPhone a = open(com.velvavan.activity.consult.BindPhone.class, null);
        ((EditText) a.findViewById(R.id.bind_phone_EditT)).setText("13900000009");
        a.findViewById(R.id.getcode).performClick();
        waitFor(() -> api.codes.containsKey("13900000009"));
        a.findViewById(R.id.bind_submit_TV).performClick();
        assertEquals("验证码不能为空", toast());
        ((EditText) a.findViewById(R.id.l_code)).setText(api.codes.get("13900000009"));
        a.findViewById(R.id.bind_submit_TV).performClick();
        waitFor(() -> "13900000009".equals(api.find("users", "id", "1").getString("phone")));
        settle();
        assertEquals("com.velvavan.activity.ChangeSchoolActivity", org.robolectric.Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answerQuestion() throws Exception {
        QuestionDetailActivity a = open(QuestionDetailActivity.class, new Intent(ctx, QuestionDetailActivity.class).putExtra("id", "3101"));
        settle();
        EditText input = (EditText) a.findViewById(R.id.detail_inputpl);
        input.setText("   ");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("回复内容不能为空", toast());
        input.setText("建议先考语言班");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> api.where("consult_answers", "question_id", 3101).size() == 2);
        settle();
        assertEquals("评论成功", toast());
        assertTrue(get("question_detaid/3101").contains("建议先考语言班"));

        // someone else's question: the menu reports it, once
        for (String tip : new String[]{"举报成功", "已举报"}) {
            a.findViewById(R.id.more_IV).performClick();
            org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.remove_TV).performClick();
            waitFor(() -> tip.equals(toast()));
            assertEquals(tip, toast());
        }
        assertEquals(1, api.table("consult_reports").size());
    }

    @Test
    public void aReplyToAQuestionThatNoLongerLoadsIsNotSent() throws Exception {
        api.table("consult_questions").remove(api.find("consult_questions", "id", "3101"));
        QuestionDetailActivity a = open(QuestionDetailActivity.class, new Intent(ctx, QuestionDetailActivity.class).putExtra("id", "3101"));
        settle();
        EditText input = (EditText) a.findViewById(R.id.detail_inputpl);
        input.setText("建议先考语言班");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle();
        assertEquals(1, api.table("consult_answers").size());
    }
}
