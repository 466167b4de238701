package com.velvavan.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velvavan.activity.MainActivity;
import com.velvavan.activity.PersonageCircleOfFriendsActivty;
import com.velvavan.activity.VisitActivity;
import com.velvavan.activity.im.RemarkActivity;
import com.velvavan.activity.im.SendAddFriendMessageActivity;
import com.velvavan.activity.circle.CircleMessageActivity;
import com.velvavan.activity.circle.CommentDetailActivity;
import com.velvavan.activity.circle.VoteListActivity;
import com.velvavan.entity.Vote_avatarEntity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    public void aQuestionersAnswersTabShowsWhoTookPart() throws Exception {
        loginAs("1");
        api.insert("comments", com.alibaba.fastjson.JSONObject.parseObject("{\"item_id\":\"502\",\"item_type\":\"9\",\"content\":\"坐电车\",\"user_id\":1}"));
        PersonageCircleOfFriendsActivty page = open(PersonageCircleOfFriendsActivty.class,
                new Intent(ctx, PersonageCircleOfFriendsActivty.class).putExtra("id", "2"));
        click(page, R.id.answwer_linear);
        waitFor(() -> findText(page.getWindow().getDecorView(), "1人参与") != null);
        assertNotNull(findText(page.getWindow().getDecorView(), "1人参与"));
    }

    @Test
    public void aStrangerIsAskedAsFriendAndSeenAsVisitor() throws Exception {
        loginAs("3");
        PersonageCircleOfFriendsActivty page = open(PersonageCircleOfFriendsActivty.class,
                new Intent(ctx, PersonageCircleOfFriendsActivty.class).putExtra("id", "2"));
        waitFor(() -> "阿河".equals(((android.widget.TextView) page.findViewById(R.id.userName)).getText().toString()));
        assertEquals(1, api.table("visits").size());
        assertFalse(page.findViewById(R.id.message_layout).isClickable());
        click(page, R.id.add_friend_layout);
        Intent asked = shadowOf(page).getNextStartedActivity();
        assertEquals(SendAddFriendMessageActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals("2", asked.getStringExtra("requestid"));

        loginAs("2");
        PersonageCircleOfFriendsActivty mine = open(PersonageCircleOfFriendsActivty.class,
                new Intent(ctx, PersonageCircleOfFriendsActivty.class).putExtra("id", "2"));
        waitFor(() -> findText(mine.getWindow().getDecorView(), "墨尔本哪里租房方便") != null
                && "阿河".equals(((android.widget.TextView) mine.findViewById(R.id.userName)).getText().toString()));
        click(mine, R.id.more_layout);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_cam).performClick();
        VisitActivity visits = open(VisitActivity.class, shadowOf(mine).getNextStartedActivity());
        waitFor(() -> findText(visits.getWindow().getDecorView(), "新同学") != null);
        assertNotNull(findText(visits.getWindow().getDecorView(), "新同学"));
    }

    @Test
    public void visitorsShowOnceAfterLeavingAndComingBack() throws Exception {
        api.insert("visits", com.alibaba.fastjson.JSONObject.parseObject("{\"owner_id\":\"2\",\"user_id\":\"3\",\"access_time\":\"2026-12-05 10:00:00\"}"));
        loginAs("2");
        org.robolectric.android.controller.ActivityController<VisitActivity> visits = org.robolectric.Robolectric
                .buildActivity(VisitActivity.class, new Intent(ctx, VisitActivity.class).putExtra("id", "2")).setup();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) visits.get().findViewById(R.id.visitor_recycle);
        waitFor(() -> findText(list, "新同学") != null);
        visits.pause().stop().restart().start().resume();
        settle(500);
        // the refresh header row and the one day's group
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** A visitor row first drawn for a pending request, then reused for a stranger, shows the add image a new row does. */
    @Test
    public void aReusedVisitorRowOffersAddingAStrangerAsANewRowDoes() throws Exception {
        loginAs("2");
        java.util.List<com.velvavan.entity.VisitorBean.response.VisitorRecords> records = new java.util.ArrayList<>();
        for (int friendship : new int[]{2, 0}) {
            com.velvavan.entity.VisitorBean.response.VisitorRecords r = new com.velvavan.entity.VisitorBean.response.VisitorRecords();
            r.setId("3");
            r.setFriendship(friendship);
            records.add(r);
        }
        com.velvavan.adapter.VisitorlistAdapter adapter = new com.velvavan.adapter.VisitorlistAdapter(ctx, records);
        android.widget.ListView list = new android.widget.ListView(ctx);
        java.util.function.Function<android.view.View, Integer> image = row -> {
            android.graphics.drawable.Drawable d = ((android.widget.ImageView) row.findViewById(R.id.vositor_addfriend_tv)).getDrawable();
            return d == null ? 0 : shadowOf(d).getCreatedFromResId();
        };
        assertEquals(image.apply(adapter.getView(1, null, list)), image.apply(adapter.getView(1, adapter.getView(0, null, list), list)));
    }

    @Test
    public void aFriendIsMessagedRemarkedAndDeleted() throws Exception {
        loginAs("1");
        PersonageCircleOfFriendsActivty page = open(PersonageCircleOfFriendsActivty.class,
                new Intent(ctx, PersonageCircleOfFriendsActivty.class).putExtra("id", "2"));
        waitFor(() -> page.findViewById(R.id.message_layout).isClickable());
        click(page, R.id.message_layout);
        assertEquals("2", shadowOf(page).getNextStartedActivity().getData().getQueryParameter("targetId"));
        click(page, R.id.more_layout);
        android.view.View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.choose_remark_tv).performClick();
        Intent remark = shadowOf(page).getNextStartedActivity();
        assertEquals(RemarkActivity.class.getName(), remark.getComponent().getClassName());
        assertEquals("2", remark.getStringExtra("id"));
        click(page, R.id.more_layout);
        menu.findViewById(R.id.delete_friend_tv).performClick();
        waitFor(() -> !page.findViewById(R.id.message_layout).isClickable());
        assertTrue(api.where("friends", "user_id", "1").isEmpty());
        assertEquals("删除成功", toast());
    }

    @Test
    public void aProfileThatDidNotLoadIgnoresAvatarAndMessageTaps() throws Exception {
        loginAs("1");
        PersonageCircleOfFriendsActivty page = open(PersonageCircleOfFriendsActivty.class,
                new Intent(ctx, PersonageCircleOfFriendsActivty.class).putExtra("id", "999"));
        waitFor(() -> "用户不存在".equals(toast()));
        click(page, R.id.pcf_iv_icon);
        click(page, R.id.message_layout);
        assertNull(shadowOf(page).getNextStartedActivity());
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
