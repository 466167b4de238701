package com.velvavan.schools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.velvavan.account.AccountTestBase;
import com.velvavan.activity.SchoolActivity;
import com.velvavan.activity.SchoolDetailActivity;
import com.velvavan.activity.SchoolsRank;
import com.velvavan.adapter.AddDiffSchoolsAdapter;
import com.velvavan.activity.SchoolsDiffActivity;
import com.velvavan.activity.SiftSchools;
import com.velvavan.fragment.SchoolsFragment;
import com.velvavan.fragment.SchoolsHomeFragment;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AccountTestBase {

    @Test
    public void hotSchoolsAndARankingAreListedAndOpen() throws Exception {
        SchoolActivity box = open(SchoolActivity.class, null);
        ListView hot = (ListView) box.findViewById(R.id.all_hotschools);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 4);
        SchoolEntity first = (SchoolEntity) hot.getAdapter().getItem(1);
        assertEquals("伦敦大学学院", first.getName());
        hot.performItemClick(null, 1, 1);
        Intent detail = shadowOf(box).getNextStartedActivity();
        assertEquals(SchoolDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(13, ((SchoolEntity) detail.getSerializableExtra("entity")).getId());

        box.findViewById(R.id.bt_school_rank).performClick();
        ListView rankings = (ListView) box.findViewById(R.id.all_inschools);
        waitFor(() -> rankings.getAdapter() != null && rankings.getAdapter().getCount() == 3);
        assertEquals("QS世界大学排名", ((SchoolEntity) rankings.getAdapter().getItem(1)).getName());
        rankings.performItemClick(null, 1, 1);
        Intent rankIntent = shadowOf(box).getNextStartedActivity();
        assertEquals(1, rankIntent.getIntExtra("id", -1));

        SchoolsRank rank = open(SchoolsRank.class, rankIntent);
        ListView schools = (ListView) rank.findViewById(R.id.schoolsranks);
        waitFor(() -> schools.getAdapter().getCount() == 4);
        assertEquals("伦敦大学学院", ((SchoolEntity) schools.getAdapter().getItem(1)).getName());
        assertEquals("多伦多大学", ((SchoolEntity) schools.getAdapter().getItem(2)).getName());
    }

    @Test
    public void hotSchoolsOpenedOfflineAfterMoreWereLoadedStartWithTheFirstPage() throws Exception {
        ListView hot = hotSchoolsScrolledToTheSecondPage();
        assertEquals(13, hot.getAdapter().getCount());

        api.stop();
        SchoolActivity again = open(SchoolActivity.class, null);
        ListView stored = (ListView) again.findViewById(R.id.all_hotschools);
        settle(300);
        assertEquals("伦敦大学学院", ((SchoolEntity) stored.getAdapter().getItem(1)).getName());
    }

    /** Adds eight schools, opens the hot list and scrolls it until the second page is in. */
    private ListView hotSchoolsScrolledToTheSecondPage() throws Exception {
        for (int i = 0; i < 8; i++) api.insert("schools", new com.alibaba.fastjson.JSONObject().fluentPut("id", 100 + i).fluentPut("name", "学校" + i).fluentPut("country", "澳大利亚"));
        SchoolActivity box = open(SchoolActivity.class, null);
        ListView hot = (ListView) box.findViewById(R.id.all_hotschools);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 12);
        hot.setSelection(4);
        waitFor(() -> hot.getAdapter().getCount() == 13);
        return hot;
    }

    @Test
    public void hotSchoolsLoadTheNextPageAgainAfterARefresh() throws Exception {
        ListView hot = hotSchoolsScrolledToTheSecondPage();

        ((com.obbevio.view.pullview.AbPullToRefreshView) hot.getParent()).headerRefreshing();
        waitFor(() -> hot.getAdapter().getCount() == 12);
        hot.setSelection(4);
        waitFor(() -> hot.getAdapter().getCount() == 13);
        assertEquals(13, hot.getAdapter().getCount());
    }

    @Test
    public void aRankingScrolledPastTheLoadRowStillLoadsTheNextPage() throws Exception {
        com.alibaba.fastjson.JSONObject ranking = api.find("school_rankings", "id", 1);
        for (int i = 0; i < 8; i++) {
            api.insert("schools", new com.alibaba.fastjson.JSONObject().fluentPut("id", 100 + i).fluentPut("name", "学校" + i).fluentPut("country", "澳大利亚"));
            ranking.put("schools", ranking.getString("schools") + "," + (100 + i));
        }
        SchoolsRank rank = open(SchoolsRank.class, new Intent(ctx, SchoolsRank.class).putExtra("id", 1));
        ListView schools = (ListView) rank.findViewById(R.id.schoolsranks);
        waitFor(() -> schools.getAdapter().getCount() == 12);
        schools.setSelection(6);
        waitFor(() -> schools.getAdapter().getCount() == 13);
        assertEquals(13, schools.getAdapter().getCount());
    }

    @Test
    public void theSchoolsTabAndTheOlderFilteredListOpen() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SchoolsFragment()).commitNow();
        waitFor(() -> host.findViewById(R.id.all_hotschools) != null
                && ((ListView) host.findViewById(R.id.all_hotschools)).getAdapter().getCount() == 4);
        assertEquals(4, ((ListView) host.findViewById(R.id.all_hotschools)).getAdapter().getCount());
        host.findViewById(R.id.bt_school_comple).performClick();
        waitFor(() -> host.findViewById(R.id.addlist_schools) != null);
        assertNotNull(host.findViewById(R.id.addlist_schools));

        ArrayList<SchoolEntity> first = new ArrayList<>();
        SchoolEntity s = new SchoolEntity();
        s.setId(11);
        s.setName("墨尔本大学");
        first.add(s);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", first);
        SiftSchools old = open(SiftSchools.class, new Intent(ctx, SiftSchools.class).putExtra("bundle", bundle)
                .putExtra("title", "澳大利亚").putExtra("type", "sx").putExtra("url", api.url() + "/schools?country=澳大利亚"));
        RecyclerView list = (RecyclerView) old.findViewById(R.id.all_inschools);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void everyCountryOfTheOlderGuideAsksForItsOwnSchools() throws Exception {
        String[] asked = new String[1];
        api.on("GET", "schools", r -> { asked[0] = String.valueOf(r.get("country")); return null; });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SchoolsHomeFragment()).commitNow();
        RecyclerView asia = (RecyclerView) ((android.view.ViewGroup) host.findViewById(R.id.lin_list)).getChildAt(1).findViewById(R.id.rca_schools);
        RecyclerView.ViewHolder korea = asia.getAdapter().onCreateViewHolder(asia, 0);
        asia.getAdapter().onBindViewHolder(korea, 2);
        korea.itemView.performClick();
        waitFor(() -> asked[0] != null);
        assertEquals("kr", asked[0]);
    }

    @Test
    public void schoolsAddedFromTheHotListAreComparedFromTheSchoolBox() throws Exception {
        SchoolsDiffActivity.chooseds.clear();
        AddDiffSchoolsAdapter.choosed.clear();
        SchoolActivity box = open(SchoolActivity.class, null);
        ListView hot = (ListView) box.findViewById(R.id.all_hotschools);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 4);
        hot.getAdapter().getView(1, null, hot).findViewById(R.id.school_jrdb).performClick();
        hot.getAdapter().getView(2, null, hot).findViewById(R.id.school_jrdb).performClick();
        assertEquals(2, SchoolsDiffActivity.chooseds.size());

        box.findViewById(R.id.bt_school_comple).performClick();
        ListView list = (ListView) box.findViewById(R.id.addlist_schools);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(0, null, list).findViewById(R.id.lin_choosedschool).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.lin_choosedschool).performClick();
        ((View) list.getParent()).findViewById(R.id.start_duib).performClick();
        assertEquals("13,11", shadowOf(box).getNextStartedActivity().getStringExtra("schools_id"));

        box.findViewById(R.id.rl_school_comple).performClick();
        Intent set = shadowOf(box).getNextStartedActivity();
        SchoolsDiffActivity diff = open(SchoolsDiffActivity.class, set);
        assertEquals(2, ((ListView) diff.findViewById(R.id.addlist_schools)).getAdapter().getCount());
    }

    @Test
    public void aSchoolTappedTwiceIsComparedOnce() throws Exception {
        SchoolsDiffActivity.chooseds.clear();
        SchoolActivity box = open(SchoolActivity.class, null);
        ListView hot = (ListView) box.findViewById(R.id.all_hotschools);
        waitFor(() -> hot.getAdapter() != null && hot.getChildCount() == 4);
        View add = hot.getChildAt(1).findViewById(R.id.school_jrdb);
        tap(add);
        tap(add);
        assertEquals(1, SchoolsDiffActivity.chooseds.size());
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
