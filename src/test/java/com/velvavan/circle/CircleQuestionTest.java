package com.velvavan.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.velvavan.activity.AnswerActivity;
import com.velvavan.activity.MainActivity;
import com.velvavan.activity.ReleaseActivity;
import com.velvavan.activity.textpic.PublishedActivity;
import com.velvavan.content.Content;
import com.velvavan.fragment.BaseQuestionFragment;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleQuestionTest extends CircleTestBase {

    @Test
    public void aQuestionIsAnsweredInTheFeed() throws Exception {
        loginAs("1");
        MainActivity.changNum = 0;
        android.app.Activity main = open(MainActivity.class, null);
        waitFor(() -> main.findViewById(R.id.et_answer_info) != null);
        ((EditText) main.findViewById(R.id.et_answer_info)).setText("坐电车很方便");
        clickable(main.getWindow().getDecorView(), R.id.tv_send).performClick();
        waitFor(() -> api.where("comments", "item_id", "502").size() == 1);
        assertEquals("坐电车很方便", api.where("comments", "item_id", "502").getJSONObject(0).getString("content"));
        assertNull(api.where("comments", "item_id", "502").getJSONObject(0).get("parent_id"));
    }

    @Test
    public void theRemindListOpenedTwiceListsEachPersonOnce() throws Exception {
        api.find("posts", "id", "502").put("remind_ids", "3");
        api.insert("votes", new com.alibaba.fastjson.JSONObject().fluentPut("item_id", "502").fluentPut("user_id", "3").fluentPut("kind", "like"));
        android.app.Activity main = tab0("1");
        waitFor(() -> clickable(main.getWindow().getDecorView(), R.id.ll_remindlook) != null);
        android.view.View remind = clickable(main.getWindow().getDecorView(), R.id.ll_remindlook);
        remind.performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        remind.performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent list = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(1, ((java.util.List<?>) list.getSerializableExtra("notify_msg")).size());
    }

    @Test
    public void aCategoryPageListsTheQuestionsOfItsCategoryAtTheUsersSchool() throws Exception {
        api.insert("posts", new com.alibaba.fastjson.JSONObject().fluentPut("kind", "question").fluentPut("category", "租房").fluentPut("user_id", 1)
                .fluentPut("content", "学校宿舍怎么申请？").fluentPut("created_at", "2026-12-09 12:00:00"));
        Tools.setSharedPreferencesValues(ctx, "school_id", "11");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BaseQuestionFragment.getInstance("租房")).commitNow();
        RecyclerView list = (RecyclerView) host.findViewById(R.id.xrv_question_info);
        waitFor(() -> findText(list, "学校宿舍怎么申请") != null);
        assertNotNull(findText(list, "学校宿舍怎么申请"));
        // the refresh header's row and the one question
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aQuestionIsAsked() throws Exception {
        loginAs("1");
        ReleaseActivity release = open(ReleaseActivity.class, null);
        click(release, R.id.rl_release_question);
        Intent next = org.robolectric.Shadows.shadowOf(release).getNextStartedActivity();
        PublishedActivity ask = open(PublishedActivity.class, next);
        ((EditText) ask.findViewById(R.id.content)).setText("签证要准备多久？");
        clickText(ask.getWindow().getDecorView(), "发布");
        waitFor(ask::isFinishing);
        com.alibaba.fastjson.JSONObject post = api.table("posts").getJSONObject(api.table("posts").size() - 1);
        assertEquals("签证要准备多久？", post.getString("content"));
        assertEquals("question", post.getString("kind"));
    }

    @Test
    public void aQuestionIsAnswered() throws Exception {
        loginAs("1");
        AnswerActivity question = open(AnswerActivity.class, new Intent(ctx, AnswerActivity.class).putExtra("id", "502"));
        waitFor(() -> findText(question.getWindow().getDecorView(), "墨尔本哪里租房方便") != null);
        EditText input = (EditText) question.findViewById(R.id.comment_inputpl);
        input.setText("学校附近的公寓");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> api.where("comments", "item_id", "502").size() == 1);
        assertEquals("9", api.where("comments", "item_id", "502").getJSONObject(0).getString("item_type"));
        // the answer's row, once the sent text has left the input
        waitFor(() -> input.getText().length() == 0 && findText(question.getWindow().getDecorView(), "学校附近的公寓") != null);
        assertEquals("", input.getText().toString());
        assertNotNull(findText(question.getWindow().getDecorView(), "学校附近的公寓"));
    }

    @Test
    public void moreDoesNothingWhenTheQuestionDidNotLoad() throws Exception {
        loginAs("1");
        AnswerActivity question = open(AnswerActivity.class, new Intent(ctx, AnswerActivity.class).putExtra("id", "999"));
        settle(500);
        question.findViewById(R.id.more_IV).performClick();
        assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void publishOnTheQuestionPageAsksAQuestion() throws Exception {
        android.app.Activity main = tab0("1");
        ((android.view.View) findText(main.getWindow().getDecorView(), "问答").getParent()).performClick();
        clickable(page(main, Content.TYPE_QUES, null), R.id.pull).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sheet_txt).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PublishedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PublishedActivity.FROM_RELEASE, next.getIntExtra("releaseType", 0));
    }

    @Test
    public void anAnswersLikeAndTheReadsStayOnReopening() throws Exception {
        String answerId = api.insert("comments", new com.alibaba.fastjson.JSONObject().fluentPut("item_id", "502").fluentPut("item_type", "9")
                .fluentPut("content", "坐电车").fluentPut("user_id", 2).fluentPut("created_at", "2026-12-05 10:00:00")).getString("id");
        android.app.Activity main = tab0("1");
        waitFor(() -> findText(page(main, Content.TYPE_QUES, null), "墨尔本哪里租房方便") != null);
        row(findText(page(main, Content.TYPE_QUES, null), "墨尔本哪里租房方便")).performClick();
        Intent opened = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        AnswerActivity answer = open(AnswerActivity.class, opened);
        waitFor(() -> findText(answer.getWindow().getDecorView(), "坐电车") != null);
        clickable(answer.getWindow().getDecorView(), R.id.goodView).performClick();
        waitFor(() -> api.where("votes", "item_id", answerId).size() == 1);
        AnswerActivity again = open(AnswerActivity.class, opened);
        waitFor(() -> findText(again.getWindow().getDecorView(), "坐电车") != null);
        assertEquals("1", ((android.widget.TextView) again.findViewById(R.id.good_TV)).getText().toString());
        assertNotNull(findText(again.getWindow().getDecorView(), "阅读1 "));
    }

    @Test
    public void twoAnswersLikedOneAfterTheOtherBothShowTheirLike() throws Exception {
        AnswerActivity answer = answersOpened(new String[]{"坐电车", "2"}, new String[]{"骑单车", "2"});
        android.view.View first = row(findText(answer.getWindow().getDecorView(), "坐电车")), second = row(findText(answer.getWindow().getDecorView(), "骑单车"));
        clickable(first, R.id.goodView).performClick();
        clickable(second, R.id.goodView).performClick();
        waitFor(() -> api.table("votes").size() == 2);
        waitFor(() -> "1".equals(inRow(answer, "坐电车", R.id.good_TV)) && "1".equals(inRow(answer, "骑单车", R.id.good_TV)));
        assertEquals("1", inRow(answer, "坐电车", R.id.good_TV));
    }

    @Test
    public void twoAnswersDislikedOneAfterTheOtherBothShowTheirDislike() throws Exception {
        AnswerActivity answer = answersOpened(new String[]{"坐电车", "2"}, new String[]{"骑单车", "2"});
        clickable(row(findText(answer.getWindow().getDecorView(), "坐电车")), R.id.dislikeView).performClick();
        clickable(row(findText(answer.getWindow().getDecorView(), "骑单车")), R.id.dislikeView).performClick();
        waitFor(() -> api.table("votes").size() == 2);
        waitFor(() -> "1".equals(inRow(answer, "坐电车", R.id.dislikeTv)) && "1".equals(inRow(answer, "骑单车", R.id.dislikeTv)));
        assertEquals("1", inRow(answer, "坐电车", R.id.dislikeTv));
    }

    /** User 1's answer (id 7) offers delete on a long press and leaves the list when deleted; user 2's answer, whose id is 1, offers none. */
    @Test
    public void anAnswerOffersDeleteToItsAuthorOnly() throws Exception {
        AnswerActivity answer = answersOpened(new String[]{"坐电车", "1", "7"}, new String[]{"骑单车", "2", "1"});
        findText(answer.getWindow().getDecorView(), "坐电车").performLongClick();
        assertEquals(android.view.View.VISIBLE, deleteInPopup().getVisibility());
        findText(answer.getWindow().getDecorView(), "骑单车").performLongClick();
        assertEquals(android.view.View.GONE, deleteInPopup().getVisibility());
        findText(answer.getWindow().getDecorView(), "坐电车").performLongClick();
        deleteInPopup().performClick();
        waitFor(() -> findText(answer.getWindow().getDecorView(), "坐电车") == null);
        assertEquals(null, api.find("comments", "id", "7"));
        assertEquals(null, findText(answer.getWindow().getDecorView(), "坐电车"));
    }

    @Test
    public void anAnswersHeaderOpensItsAuthorsPage() throws Exception {
        AnswerActivity answer = answersOpened(new String[]{"坐电车", "2"});
        clickable(row(findText(answer.getWindow().getDecorView(), "坐电车")), R.id.headView).performClick();
        assertEquals("2", org.robolectric.Shadows.shadowOf(answer).getNextStartedActivity().getStringExtra("id"));
    }

    /** Opens question 502's answers as user 1 once they show; each answer is {content, author id[, answer id]}. */
    private AnswerActivity answersOpened(String[]... answers) throws Exception {
        for (String[] a : answers) {
            com.alibaba.fastjson.JSONObject c = new com.alibaba.fastjson.JSONObject().fluentPut("item_id", "502").fluentPut("item_type", "9")
                    .fluentPut("content", a[0]).fluentPut("user_id", Integer.parseInt(a[1])).fluentPut("created_at", "2026-12-05 10:00:00");
            api.insert("comments", a.length > 2 ? c.fluentPut("id", Integer.parseInt(a[2])) : c);
        }
        loginAs("1");
        AnswerActivity answer = open(AnswerActivity.class, new Intent(ctx, AnswerActivity.class).putExtra("id", "502"));
        waitFor(() -> java.util.Arrays.stream(answers).allMatch(a -> findText(answer.getWindow().getDecorView(), a[0]) != null));
        return answer;
    }

    /** The text of view id in the row of the answer that says content. */
    private String inRow(AnswerActivity answer, String content, int id) {
        return ((android.widget.TextView) row(findText(answer.getWindow().getDecorView(), content)).findViewById(id)).getText().toString();
    }
}
