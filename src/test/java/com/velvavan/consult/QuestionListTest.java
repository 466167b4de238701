package com.velvavan.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velvavan.activity.consult.QuestionListActivity;
import com.velvavan.articles.ArticlesTestBase;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionListTest extends ArticlesTestBase {

    @Test
    public void listByTagAndLike() throws Exception {
        ctx.getSharedPreferences("user", android.content.Context.MODE_PRIVATE).edit().putString("u_icon", "http://img/u1.png?u=1").commit();
        QuestionListActivity a = open(QuestionListActivity.class, new Intent(ctx, QuestionListActivity.class).putExtra("tag", "澳洲"));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.qustion_xrecycleview);
        waitFor(() -> HallTest.find(rv, "墨大") != null);
        settle(); // the list loads on create and again on resume; the later answer must not overwrite the vote
        rv.findViewById(R.id.dianzan_num_TV).performClick();
        waitFor(() -> api.table("consult_votes").size() == 1);
        settle();
        assertEquals("点赞成功", toast());
        assertEquals(4, api.find("consult_questions", "id", "3101").getIntValue("votes_count"));
        waitFor(() -> ((android.widget.TextView) rv.findViewById(R.id.dianzan_num_TV)).getText().toString().contains("4"));
        rv.findViewById(R.id.dianzan_num_TV).performClick();
        waitFor(() -> api.table("consult_votes").isEmpty());
        assertEquals(3, api.find("consult_questions", "id", "3101").getIntValue("votes_count"));
        assertTrue(get("question?keyword=" + java.net.URLEncoder.encode("签证", "UTF-8")).contains("\"record\":[]"));
    }

    @Test
    public void votesOnTwoRowsBeforeTheAnswersComeCountOnTheirOwnRows() throws Exception {
        ctx.getSharedPreferences("user", android.content.Context.MODE_PRIVATE).edit().putString("u_icon", "http://img/u1.png?u=1").commit();
        com.alibaba.fastjson.JSONObject second = new com.alibaba.fastjson.JSONObject(true);
        second.putAll(api.find("consult_questions", "id", "3101"));
        second.remove("id");
        second.put("content", "昆士兰大学商科好申请吗？");
        second.put("votes_count", 7);
        api.insert("consult_questions", second);
        QuestionListActivity a = open(QuestionListActivity.class, new Intent(ctx, QuestionListActivity.class).putExtra("tag", "澳洲"));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.qustion_xrecycleview);
        waitFor(() -> votes(rv, "墨大") != null && votes(rv, "昆士兰") != null);
        settle();
        votes(rv, "墨大").performClick();
        votes(rv, "昆士兰").performClick();
        waitFor(() -> api.table("consult_votes").size() == 2);
        settle();
        assertEquals("4", votes(rv, "墨大").getText().toString().trim());
        assertEquals("8", votes(rv, "昆士兰").getText().toString().trim());
    }

    @Test
    public void aVoteIsCancelledWhenNoAvatarIsStored() throws Exception {
        QuestionListActivity a = open(QuestionListActivity.class, new Intent(ctx, QuestionListActivity.class).putExtra("tag", "澳洲"));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.qustion_xrecycleview);
        waitFor(() -> votes(rv, "墨大") != null);
        settle();
        votes(rv, "墨大").performClick();
        waitFor(() -> votes(rv, "墨大").getText().toString().contains("4"));
        votes(rv, "墨大").performClick();
        waitFor(() -> votes(rv, "墨大").getText().toString().contains("3"));
        assertEquals("取消成功", toast());
        assertEquals("3", votes(rv, "墨大").getText().toString().trim());
    }

    private static android.widget.TextView votes(RecyclerView rv, String question) {
        rv.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(2560, android.view.View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2560);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (HallTest.find(rv.getChildAt(i), question) != null) {
                return (android.widget.TextView) rv.getChildAt(i).findViewById(R.id.dianzan_num_TV);
            }
        }
        return null;
    }
}
