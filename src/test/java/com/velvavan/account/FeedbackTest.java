package com.velvavan.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velvavan.activity.AppRule;
import com.velvavan.activity.NewSuggestion;
import com.velvavan.activity.WriteYQM;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback, the invitation code and the help page from settings. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AccountTestBase {

    @Test
    public void feedbackIsSent() throws Exception {
        loginAs("1");
        Activity feedback = open(NewSuggestion.class, null);
        feedback.findViewById(R.id.other).performClick();
        assertEquals("内容为空", toast());
        type(feedback, R.id.newsuggestion_content, "希望增加更多学校");
        type(feedback, R.id.newsuggestion_phone, "13800000001");
        feedback.findViewById(R.id.other).performClick();
        waitFor(() -> toast().startsWith("反馈成功"));
        assertEquals("希望增加更多学校", api.table("feedbacks").getJSONObject(0).getString("content"));
        assertEquals("1", api.table("feedbacks").getJSONObject(0).getString("user_id"));
    }

    @Test
    public void invitationCodeIsWritten() throws Exception {
        loginAs("3");
        Activity yqm = open(WriteYQM.class, null);
        int[] boxes = {R.id.yqm_0, R.id.yqm_1, R.id.yqm_2, R.id.yqm_3, R.id.yqm_4};
        click(yqm, R.id.pushyqm);
        assertEquals("请填写完整", toast());
        for (int i = 0; i < 5; i++) type(yqm, boxes[i], "XH002".substring(i, i + 1));
        click(yqm, R.id.pushyqm);
        waitFor(() -> "填写成功".equals(toast()));
        assertEquals("2", api.find("users", "id", "3").getString("inviter_id"));
    }

    @Test
    public void helpPageShowsTheBundledPageOrTheAddress() throws Exception {
        Activity help = open(AppRule.class, new android.content.Intent().setClassName(ctx, "com.velvavan.activity.AppRule")
                .putExtra("title", "使用帮助").putExtra("content", "load_fail.html").putExtra("share", true));
        assertEquals("使用帮助", ((android.widget.TextView) help.findViewById(R.id.title_content)).getText().toString());
        com.velvavan.my.LoadWeb web = (com.velvavan.my.LoadWeb) help.findViewById(R.id.content_tv);
        assertEquals("file:///android_asset/load_fail.html", org.robolectric.Shadows.shadowOf(web.mWebView).getLastLoadedUrl());
        click(help, R.id.other_icon);
        assertEquals(true, org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
