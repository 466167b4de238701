package com.velvavan.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.velvavan.activity.MainActivity;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.activity.circle.CircleMessageActivity;
import com.velvavan.activity.circle.CommentDetailActivity;
import com.velvavan.activity.circle.VoteListActivity;
import com.velvavan.entity.Vote_avatarEntity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CirclePeopleTest extends CircleTestBase {

    @Test
    public void aProfileShowsTheUserAndPosts() throws Exception {
        loginAs("1");
        PersonageCircleOfFriendsActivty page = open(PersonageCircleOfFriendsActivty.class,
                new Intent(ctx, PersonageCircleOfFriendsActivty.class).putExtra("id", "2"));
        waitFor(() -> findText(page.getWindow().getDecorView(), "墨尔本哪里租房方便") != null);
        assertNotNull(findText(page.getWindow().getDecorView(), "阿河"));
    }

    @Test
    public void aLikerOpensTheirProfile() throws Exception {
        loginAs("1");
        Vote_avatarEntity liker = new Vote_avatarEntity();
        liker.setId("2");
        liker.setNick_name("阿河");
        VoteListActivity likers = open(VoteListActivity.class, new Intent(ctx, VoteListActivity.class)
                .putExtra("notify_msg", new java.util.ArrayList<>(java.util.Collections.singletonList(liker))));
        android.widget.ListView list = (android.widget.ListView) likers.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent next = org.robolectric.Shadows.shadowOf(likers).getNextStartedActivity();
        assertEquals(PersonageCircleOfFriendsActivty.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
    }

    @Test
    public void aCommentOnMyPostShowsInMyMessages() throws Exception {
        loginAs("2");
        CommentDetailActivity detail = open(CommentDetailActivity.class,
                new Intent(ctx, CommentDetailActivity.class).putExtra("string", "3").putExtra("id", 501));
        waitFor(() -> findText(detail.getWindow().getDecorView(), "今天到墨尔本了") != null);
        clickable(detail.getWindow().getDecorView(), R.id.likeView).performClick();
        waitFor(() -> api.table("circle_hits").size() == 1);
        loginAs("1");
        MainActivity.changNum = 0;
        android.app.Activity main = open(MainActivity.class, null);
        waitFor(() -> clickable(main.getWindow().getDecorView(), R.id.messageCircle) != null);
        assertEquals("1", ((android.widget.TextView) main.findViewById(R.id.numMessage)).getText().toString());
        clickable(main.getWindow().getDecorView(), R.id.messageCircle).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CircleMessageActivity.class.getName(), next.getComponent().getClassName());
        CircleMessageActivity messages = open(CircleMessageActivity.class, next);
        waitFor(() -> findText(messages.getWindow().getDecorView(), "阿河") != null);
        assertNotNull(findText(messages.getWindow().getDecorView(), "阿河"));
    }
}
