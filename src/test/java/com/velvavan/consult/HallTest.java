package com.velvavan.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.activity.StudyActivity;
import com.velvavan.activity.consult.AdviserDetailActivity;
import com.velvavan.articles.ArticlesTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HallTest extends ArticlesTestBase {

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** StudyActivity hosts the hall's shared instance; each test starts with a fresh one. */
    @org.junit.Before
    public void freshHall() {
        com.velvavan.fragment.consult.ConsultHallFragment.fragment = null;
    }

    @Test
    public void hallShowsChannelsAndAdvisers() throws Exception {
        // the user centre's "study" entry opens the consult shell that hosts the hall
        android.support.v4.app.FragmentActivity me = org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        me.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.velvavan.fragment.NewUserCenterFragment()).commitNow();
        me.findViewById(com.velvavan.velvavan.R.id.ll_usercenter_study).performClick();
        Intent study = shadowOf(me).getNextStartedActivity();
        assertEquals(StudyActivity.class.getName(), study.getComponent().getClassName());
        StudyActivity a = open(StudyActivity.class, study);
        View root = a.getWindow().getDecorView();
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) a.findViewById(com.velvavan.velvavan.R.id.consult_xrecycleview);
        waitFor(() -> rv.getAdapter().getItemCount() >= 7);
        for (int i = 0; i < 8 && find(root, "王顾问") == null; i++) {
            rv.scrollBy(0, 300);
            settle();
        }
        assertEquals("2", com.velvavan.utils.Tools.getXmlCanchValues(ctx, "serverId"));
        assertTrue(find(root, "王顾问") != null);
        rv.findViewById(com.velvavan.velvavan.R.id.adviser_linear).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AdviserDetailActivity.class.getName(), next.getComponent().getClassName());

        // the adviser's page loads the adviser, then rating opens GiveEvaluateActivity with the adviser
        AdviserDetailActivity d = open(AdviserDetailActivity.class, next);
        settle();
        d.findViewById(com.velvavan.velvavan.R.id.comment_linear).performClick();
        Intent rate = shadowOf(d).getNextStartedActivity();
        assertEquals("王顾问", ((com.velvavan.entity.AdviserDetailBean.ResponseBean.AdviserBean) rate.getSerializableExtra("adviser")).getTrue_name());

        // the page script opens a case (javaop.item), and the case screen loads it
        d.new javaop().item("3401");
        Intent caseIntent = shadowOf(d).getNextStartedActivity();
        com.velvavan.activity.CaseActivity c = open(com.velvavan.activity.CaseActivity.class, caseIntent);
        waitFor(() -> find(c.getWindow().getDecorView(), "墨尔本大学") != null);
        assertTrue(find(c.getWindow().getDecorView(), "墨尔本大学") != null);
        assertTrue(find(c.getWindow().getDecorView(), "王顾问") != null);
    }

    @Test
    public void cityPickRefillsHall() throws Exception {
        StudyActivity a = open(StudyActivity.class, null);
        View root = a.getWindow().getDecorView();
        waitFor(() -> a.findViewById(com.velvavan.velvavan.R.id.consult_xrecycleview) != null);
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) a.findViewById(com.velvavan.velvavan.R.id.consult_xrecycleview);
        waitFor(() -> rv.getAdapter().getItemCount() >= 7);
        a.findViewById(com.velvavan.velvavan.R.id.rl_city_choose).performClick();
        settle(); // the popup locates the user and reloads the hall once
        View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) find(pop, "北京").getParent()).performClick();
        assertEquals("北京", ((TextView) a.findViewById(com.velvavan.velvavan.R.id.tv_city_name)).getText().toString());
        // the pick gives the hall a fresh list, which the home answer refills
        waitFor(() -> rv.getAdapter().getItemCount() >= 7);
        for (int i = 0; i < 8 && find(root, "王顾问") == null; i++) {
            rv.scrollBy(0, 300);
            settle();
        }
        assertTrue(find(root, "王顾问") != null);
        assertTrue(find(root, "¥3000") != null);
    }

    @Test
    public void subChannelListsItsAdvisers() throws Exception {
        StudyActivity a = open(StudyActivity.class, null);
        waitFor(() -> a.findViewById(com.velvavan.velvavan.R.id.state_TV1) != null && "签证".equals(((TextView) a.findViewById(com.velvavan.velvavan.R.id.state_TV1)).getText().toString()));
        a.findViewById(com.velvavan.velvavan.R.id.state_TV1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("131", next.getStringExtra("id"));
        com.velvavan.activity.consult.ServerStudyAbroadActivity s = open(com.velvavan.activity.consult.ServerStudyAbroadActivity.class, next);
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) s.findViewById(com.velvavan.velvavan.R.id.server_study_xrecycleview);
        waitFor(() -> shows(rv, "王顾问"));
        assertTrue(shows(rv, "王顾问"));
        assertTrue(!shows(rv, "赵顾问")); // same channel, sub-channel 文书
    }

    @Test
    public void aCaseShowsItsAdvisersSuccessRate() throws Exception {
        com.velvavan.entity.Adviser_Entity adviser = new com.velvavan.entity.Adviser_Entity();
        adviser.setId("301");
        AdviserDetailActivity d = open(AdviserDetailActivity.class, new Intent(ctx, AdviserDetailActivity.class).putExtra("adviser", adviser));
        settle();
        d.new javaop().item("3401");
        com.velvavan.activity.CaseActivity c = open(com.velvavan.activity.CaseActivity.class, shadowOf(d).getNextStartedActivity());
        waitFor(() -> find(c.getWindow().getDecorView(), "墨尔本大学") != null);
        assertEquals("申请成功率 95%", ((TextView) c.findViewById(com.velvavan.velvavan.R.id.case_succes_TV)).getText().toString());
    }

    /** Scrolls the list from its top to its end and tells whether text showed on the way. */
    static boolean shows(android.support.v7.widget.RecyclerView rv, String text) {
        rv.scrollBy(0, -100000);
        boolean seen = false;
        for (int i = 0; i < 40 && !seen; i++) {
            seen = find(rv, text) != null;
            rv.scrollBy(0, 40);
        }
        return seen;
    }

    @Test
    public void adviserChatAndCall() throws Exception {
        com.velvavan.entity.Adviser_Entity adviser = new com.velvavan.entity.Adviser_Entity();
        adviser.setId("301");
        adviser.setTrue_name("王顾问");
        adviser.setAvatar_url(api.url() + "/img/a301.png");
        AdviserDetailActivity d = open(AdviserDetailActivity.class, new Intent(ctx, AdviserDetailActivity.class).putExtra("adviser", adviser));
        settle();
        // free consultation: the IM link opens the chat screen with the adviser
        d.findViewById(com.velvavan.velvavan.R.id.free_linear).performClick();
        Intent chat = shadowOf(d).getNextStartedActivity();
        assertEquals(com.velvavan.activity.ConversationActivity.class.getName(), ctx.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals("301", chat.getData().getQueryParameter("targetId"));
        org.robolectric.android.controller.ActivityController<com.velvavan.activity.ConversationActivity> cc = org.robolectric.Robolectric.buildActivity(com.velvavan.activity.ConversationActivity.class, chat).setup();
        View c = cc.get().getWindow().getDecorView();
        waitFor(() -> find(c, "王老师") != null);
        assertTrue(find(c, "王老师") != null);
        cc.pause().stop().destroy();

        // the phone popup asks for the call permission, then calls the adviser's number
        d.findViewById(com.velvavan.velvavan.R.id.phone_linear).performClick();
        View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(com.velvavan.velvavan.R.id.call_out_Linear).performClick();
        assertEquals(android.Manifest.permission.CALL_PHONE, shadowOf(d).getLastRequestedPermission().requestedPermissions[0]);
        d.onRequestPermissionsResult(shadowOf(d).getLastRequestedPermission().requestCode, new String[]{android.Manifest.permission.CALL_PHONE}, new int[]{-1});
        assertEquals("需要拨打电话权限", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        d.onRequestPermissionsResult(shadowOf(d).getLastRequestedPermission().requestCode, new String[]{android.Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02861110301", call.getDataString());
    }
}
