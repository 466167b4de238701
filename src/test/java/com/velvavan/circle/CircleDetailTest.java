package com.velvavan.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.circle.CommentDetailActivity;
import com.velvavan.api.ApiServer;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CircleDetailTest extends CircleTestBase {

    @Test
    public void aPostIsCommentedLikedAndDisliked() throws Exception {
        loginAs("1");
        CommentDetailActivity detail = open(CommentDetailActivity.class,
                new Intent(ctx, CommentDetailActivity.class).putExtra("string", "3").putExtra("id", 501));
        View like = clickable(detail.getWindow().getDecorView(), R.id.likeView), dislike = clickable(detail.getWindow().getDecorView(), R.id.dislikeView);
        waitFor(() -> findText(detail.getWindow().getDecorView(), "今天到墨尔本了") != null
                && findText(detail.getWindow().getDecorView(), "欢迎！") != null);
        assertNotNull(findText(detail.getWindow().getDecorView(), "欢迎！"));
        EditText input = (EditText) detail.findViewById(R.id.comment_inputpl);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入评论内容 ", toast());
        settle(2100);
        input.setText("好羡慕");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> api.where("comments", "item_id", "501").size() == 2);
        waitFor(() -> findText(detail.getWindow().getDecorView(), "好羡慕") != null);
        assertNotNull(findText(detail.getWindow().getDecorView(), "好羡慕"));

        like.performClick();
        waitFor(() -> api.where("votes", "item_id", "501").size() == 1);
        assertEquals("like", ((JSONObject) api.where("votes", "item_id", "501").get(0)).getString("kind"));
        waitFor(() -> findText(detail.getWindow().getDecorView(), "1人赞过") != null);
        dislike.performClick();
        assertEquals("你已点赞", toast());
        like.performClick();
        waitFor(() -> api.where("votes", "item_id", "501").isEmpty());
        waitFor(() -> findText(detail.getWindow().getDecorView(), "1人赞过") == null);
        dislike.performClick();
        waitFor(() -> api.where("votes", "item_id", "501").size() == 1);
        assertEquals("dislike", ((JSONObject) api.where("votes", "item_id", "501").get(0)).getString("kind"));
    }

    /** User 1's comment (id 7) offers delete on a long press; user 2's comment, whose id is 1, does not. */
    @Test
    public void aCommentOffersDeleteToItsAuthorOnly() throws Exception {
        for (String[] c : new String[][]{{"7", "好羡慕", "1"}, {"1", "一起玩", "2"}})
            api.insert("comments", new JSONObject().fluentPut("id", Integer.parseInt(c[0])).fluentPut("item_id", "501").fluentPut("item_type", "6")
                    .fluentPut("content", c[1]).fluentPut("user_id", Integer.parseInt(c[2])).fluentPut("created_at", "2026-12-05 10:00:00"));
        loginAs("1");
        CommentDetailActivity detail = open(CommentDetailActivity.class,
                new Intent(ctx, CommentDetailActivity.class).putExtra("string", "3").putExtra("id", 501));
        waitFor(() -> findText(detail.getWindow().getDecorView(), "好羡慕") != null && findText(detail.getWindow().getDecorView(), "一起玩") != null);
        findText(detail.getWindow().getDecorView(), "好羡慕").performLongClick();
        assertEquals(View.VISIBLE, deleteInPopup().getVisibility());
        findText(detail.getWindow().getDecorView(), "一起玩").performLongClick();
        assertEquals(View.GONE, deleteInPopup().getVisibility());
    }

    @Test
    public void aCommentsHeaderOpensItsAuthorsPage() throws Exception {
        api.insert("comments", new JSONObject().fluentPut("item_id", "501").fluentPut("item_type", "6")
                .fluentPut("content", "一起玩").fluentPut("user_id", 2).fluentPut("created_at", "2026-12-05 10:00:00"));
        loginAs("1");
        CommentDetailActivity detail = open(CommentDetailActivity.class,
                new Intent(ctx, CommentDetailActivity.class).putExtra("string", "3").putExtra("id", 501));
        waitFor(() -> findText(detail.getWindow().getDecorView(), "一起玩") != null);
        clickable(row(findText(detail.getWindow().getDecorView(), "一起玩")), R.id.headView).performClick();
        assertEquals("2", org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity().getStringExtra("id"));
    }


    @Test
    public void aDetailThatFailsToLoadSaysSoAndStillOpensTheEmojiPanel() throws Exception {
        loginAs("1");
        api.stop();
        CommentDetailActivity detail = open(CommentDetailActivity.class,
                new Intent(ctx, CommentDetailActivity.class).putExtra("string", "3").putExtra("id", 501));
        waitFor(() -> "加载失败".equals(toast()));
        assertEquals("加载失败", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(detail, R.id.comment_inputpl);
        assertEquals(View.GONE, detail.findViewById(R.id.commentemojicons).getVisibility());
        click(detail, R.id.expre_iamge);
        waitFor(() -> detail.findViewById(R.id.commentemojicons).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.commentemojicons).getVisibility());
        api = ApiServer.startForApp();
    }

    @Test
    public void theOlderDetailShowsLikesNotCommentsAfterALike() throws Exception {
        com.velvavan.activity.CommentDetailActivity older = likeOnTheOlderDetail(0);
        assertEquals("1", ((android.widget.TextView) older.findViewById(R.id.num_TV)).getText().toString());
    }

    @Test
    public void theOlderDetailAddsALikeToTheVotesAndAvatarsItHas() throws Exception {
        com.velvavan.activity.CommentDetailActivity older = likeOnTheOlderDetail(3, "http://a/c.png");
        assertEquals("4", ((android.widget.TextView) older.findViewById(R.id.num_TV)).getText().toString());
        assertEquals(2, ((android.view.ViewGroup) older.findViewById(R.id.comment_linerat)).getChildCount());
    }

    /** User 1 opens user 2's post on the older detail screen, with these likes already on it, and likes it. */
    private com.velvavan.activity.CommentDetailActivity likeOnTheOlderDetail(int votes, String... avatars) throws Exception {
        loginAs("1");
        ctx.getSharedPreferences("user", android.content.Context.MODE_PRIVATE).edit().putString("u_icon", "http://a/b.png").commit();
        com.velvavan.entity.PersinagerBean.ResponseBean.FeedsBean feeds = new com.velvavan.entity.PersinagerBean.ResponseBean.FeedsBean();
        feeds.setId("501");
        feeds.setUser_id("2");
        feeds.setContent("今天到墨尔本了");
        feeds.setComments_count(2);
        feeds.setVotes_count(votes);
        feeds.setVote_avatar(new java.util.ArrayList<String>(java.util.Arrays.asList(avatars)));
        feeds.setPics_original(new java.util.ArrayList<String>());
        com.velvavan.activity.CommentDetailActivity older = open(com.velvavan.activity.CommentDetailActivity.class,
                new Intent(ctx, com.velvavan.activity.CommentDetailActivity.class).putExtra("string", "1").putExtra("feeds", feeds));
        older.findViewById(R.id.num_TV).performClick();
        waitFor(() -> api.where("votes", "item_id", "501").size() == 1 && feeds.isVoted());
        return older;
    }
}
