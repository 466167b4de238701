package com.velvavan.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.circle.CommentDetailActivity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
