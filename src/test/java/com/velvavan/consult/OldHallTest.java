package com.velvavan.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvavan.activity.consult.ConsultSecondActivity;
import com.velvavan.activity.consult.TestActivity;
import com.velvavan.articles.ArticlesTestBase;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OldHallTest extends ArticlesTestBase {

    final java.util.List<org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity>> hosts = new java.util.ArrayList<>();

    /** The parents' tabs are shared instances; each test (here and elsewhere) starts with fresh ones and ends its screens. */
    @org.junit.Before
    @org.junit.After
    public void freshTabs() {
        for (org.robolectric.android.controller.ActivityController<?> c : hosts) c.pause().stop().destroy();
        hosts.clear();
        com.velvavan.fragment.consult.ConsultHallFragment.fragment = null;
        com.velvavan.fragment.CircleOfFriendsFragment.fragment = null;
        com.velvavan.fragment.CircleOfFriendsFragment.isChactOut = true;
    }

    com.alibaba.fastjson.JSONObject questionnaire(int id) {
        for (Object o : api.table("consult_hall").getJSONObject(0).getJSONArray("questionnaires"))
            if (((com.alibaba.fastjson.JSONObject) o).getIntValue("id") == id) return (com.alibaba.fastjson.JSONObject) o;
        return null;
    }

    @Test
    public void oldestHallChannelsSurveyAndCity() throws Exception {
        com.velvavan.utils.Tools.setSharedPreferencesValues(ctx, "u_location", "成都");
        TestActivity a = open(TestActivity.class, null);
        View root = a.getWindow().getDecorView();
        waitFor(() -> HallTest.find(root, "留学服务") != null);
        assertEquals(4, ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp)).getAdapter().getCount());
        a.findViewById(R.id.channel_btn_11).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConsultSecondActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(13, next.getIntExtra("id", 0));

        // support the first questionnaire of the survey pager
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.content_rv);
        for (int i = 0; i < 8 && rv.findViewById(R.id.icon_lay) == null; i++) {
            rv.scrollBy(0, 300);
            settle();
        }
        rv.findViewById(R.id.icon_lay).performClick();
        waitFor(() -> "提交成功".equals(toast()));
        assertEquals(13, questionnaire(3601).getIntValue("like_count"));
        assertTrue(HallTest.find(root, "13人支持") != null);

        // the city popup stores the chosen city and shows it in the header
        a.findViewById(R.id.content_header_left_text).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        HallTest.find(pop, "北京").performClick();
        assertEquals("北京", com.velvavan.utils.Tools.getSharedPreferencesValues(ctx, "u_location"));
        assertEquals("北京", ((android.widget.TextView) a.findViewById(R.id.content_header_left_text)).getText().toString());
    }

    /** Hosts a hall fragment as a tab page would, with the header backdrop it fades. */
    android.support.v4.app.FragmentActivity host(android.support.v4.app.Fragment f) {
        hosts.add(org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup());
        android.support.v4.app.FragmentActivity a = hosts.get(hosts.size() - 1).get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** Opens the first channel slot, then likes and un-likes the first questionnaire page. */
    void channelAndLike(android.support.v4.app.FragmentActivity a) throws Exception {
        View root = a.getWindow().getDecorView();
        waitFor(() -> HallTest.find(root, "留学服务") != null);
        a.findViewById(R.id.channel_btn_11).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConsultSecondActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("留学服务", next.getStringExtra("title"));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.content_rv);
        for (int i = 0; rv != null && i < 8 && HallTest.find(root, "12人赞") == null; i++) {
            rv.scrollBy(0, 300);
            settle();
        }
        ((View) HallTest.find(root, "12人赞").getParent()).findViewById(R.id.good_iamge).performClick();
        waitFor(() -> "点赞成功".equals(toast()));
        assertEquals(13, questionnaire(3601).getIntValue("like_count"));
        ((View) HallTest.find(root, "13人赞").getParent()).findViewById(R.id.good_iamge).performClick();
        waitFor(() -> "取消成功".equals(toast()));
        assertEquals(12, questionnaire(3601).getIntValue("like_count"));
    }

    @Test
    public void newHallChannelsAndQuestionnaireLike() throws Exception {
        com.velvavan.fragment.consult.NewConsultHallFragmentFrame f = new com.velvavan.fragment.consult.NewConsultHallFragmentFrame();
        f.setBkView(new View(ctx));
        channelAndLike(host(f));
    }

    @Test
    public void newHallBannerShowsTheFirstAdsDotAsSelected() throws Exception {
        for (int i = 0; i < 2; i++) api.insert("ads", com.alibaba.fastjson.JSON.parseObject("{\"code\":\"adviser_homes_slide_app\",\"title\":\"广告" + i + "\",\"image\":\"\",\"url\":\"\"}"));
        com.velvavan.fragment.consult.NewConsultHallFragmentFrame f = new com.velvavan.fragment.consult.NewConsultHallFragmentFrame();
        f.setBkView(new View(ctx));
        android.support.v4.app.FragmentActivity a = host(f);
        waitFor(() -> a.findViewById(R.id.title_adapter_radiogroup) != null
                && ((android.view.ViewGroup) a.findViewById(R.id.title_adapter_radiogroup)).getChildCount() > 2);
        assertEquals(0.5f, ((android.view.ViewGroup) a.findViewById(R.id.title_adapter_radiogroup)).getChildAt(1).getAlpha(), 0f);
    }

    @Test
    public void anAdviserRowReusedAfterOneWithoutPeriodOrOrgShowsThem() throws Exception {
        android.widget.FrameLayout parent = new android.widget.FrameLayout(ctx);
        com.velvavan.viewholder.AdviserViewHolder row = new com.velvavan.viewholder.AdviserViewHolder(
                android.view.LayoutInflater.from(ctx).inflate(R.layout.item_adviser, parent, false));
        com.velvavan.entity.Adviser bare = new com.velvavan.entity.Adviser();
        bare.setLevel("level1");
        row.setData(ctx, bare);
        com.velvavan.entity.Adviser full = new com.velvavan.entity.Adviser();
        full.setLevel("level1");
        full.setPeriod(5);
        full.setOrg("新东方");
        row.setData(ctx, full);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_period_label).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_org).getVisibility());
    }

    @Test
    public void newHallGroupsAdvisersByChannel() throws Exception {
        com.velvavan.fragment.consult.NewConsultHallFragmentFrame f = new com.velvavan.fragment.consult.NewConsultHallFragmentFrame();
        f.setBkView(new View(ctx));
        android.support.v4.app.FragmentActivity a = host(f);
        View root = a.getWindow().getDecorView();
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.content_rv);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 6); // two groups
        for (int i = 0; i < 10 && HallTest.find(root, "李顾问") == null; i++) {
            rv.scrollBy(0, 300);
            settle();
        }
        View language = HallTest.find(root, "李顾问");
        while (language.getId() != R.id.consult_houdler_recyclerView) language = (View) language.getParent();
        assertTrue(HallTest.find((View) language.getParent(), "语言考试") != null);
        assertTrue(HallTest.find((View) language.getParent(), "王顾问") == null);
    }

    @Test
    public void scrollHallChannelsAndQuestionnaireLike() throws Exception {
        com.velvavan.fragment.consult.MyConsultHallFragmentFrame f = new com.velvavan.fragment.consult.MyConsultHallFragmentFrame();
        f.setBkView(new View(ctx));
        channelAndLike(host(f));
    }

    @Test
    public void consultParentSwitchesHallAndSchoolsAndPicksCity() throws Exception {
        android.support.v4.app.FragmentActivity a = host(new com.velvavan.fragment.ConsultParentFragmnet());
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.cfr_zstq) != null);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.cfr_zstq) instanceof com.velvavan.fragment.consult.ConsultHallFragment);
        a.findViewById(R.id.zstq_fragment_r).performClick();
        settle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.cfr_zstq) instanceof com.velvavan.fragment.SchoolsFragment);
        a.findViewById(R.id.zstq_fragment_l).performClick();
        settle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.cfr_zstq) instanceof com.velvavan.fragment.consult.ConsultHallFragment);
        a.findViewById(R.id.choose_city).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) HallTest.find(pop, "北京").getParent()).performClick();
        assertEquals("北京", com.velvavan.utils.Tools.getXmlCanchValues(ctx, "u_location"));
        assertEquals("北京", ((android.widget.TextView) a.findViewById(R.id.has_choosed_city)).getText().toString());
    }

    @Test
    public void newsParentSwitchesCircleAndNewsAndPicksCity() throws Exception {
        android.support.v4.app.FragmentActivity a = host(new com.velvavan.fragment.consult.NewsFragmentParentFragment());
        settle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fn_zstq) instanceof com.velvavan.fragment.CircleOfFriendsFragment);
        a.findViewById(R.id.zstq_fragment_r).performClick();
        settle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fn_zstq) instanceof com.velvavan.fragment.NewsFragment);
        a.findViewById(R.id.zstq_fragment_l).performClick();
        settle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.fn_zstq) instanceof com.velvavan.fragment.CircleOfFriendsFragment);
        a.findViewById(R.id.choose_city).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) HallTest.find(pop, "北京").getParent()).performClick();
        assertEquals("北京", com.velvavan.utils.Tools.getXmlCanchValues(ctx, "u_location"));
        assertEquals("北京", ((android.widget.TextView) a.findViewById(R.id.has_choosed_city)).getText().toString());
    }

    @Test
    public void consultDetailShowsAdviser() throws Exception {
        com.velvavan.activity.ConsultDetail a = open(com.velvavan.activity.ConsultDetail.class,
                new Intent(ctx, com.velvavan.activity.ConsultDetail.class).putExtra("id", "301"));
        waitFor(() -> "王顾问".equals(((android.widget.TextView) a.findViewById(R.id.u_c_name)).getText().toString()));
        assertEquals("王顾问", ((android.widget.TextView) a.findViewById(R.id.u_c_name)).getText().toString());
        assertTrue(shadowOf((android.webkit.WebView) a.findViewById(R.id.webView_consult)).getLastLoadedUrl().endsWith("/adviser/users/301"));
        a.findViewById(R.id.lin_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void consultDetailShareWaitsForTheAdviser() throws Exception {
        api.stop();
        com.velvavan.activity.ConsultDetail a = open(com.velvavan.activity.ConsultDetail.class,
                new Intent(ctx, com.velvavan.activity.ConsultDetail.class).putExtra("id", "301"));
        settle();
        a.findViewById(R.id.share).performClick();
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        api = com.velvavan.api.ApiServer.startForApp();
    }
}
