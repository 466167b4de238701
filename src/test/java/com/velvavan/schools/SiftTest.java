package com.velvavan.schools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.velvavan.account.AccountTestBase;
import com.velvavan.activity.SchoolActivity;
import com.velvavan.activity.SchoolsSift;
import com.velvavan.adapter.SiftExpandableListAdapter;
import com.velvavan.entity.SchoolEntity;
import com.velvavan.fragment.SiftFragment;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SiftTest extends AccountTestBase {

    private void pick(ListView rows, int row, int option) throws InterruptedException {
        rows.performItemClick(null, row, row);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) pop.getContentView().findViewById(R.id.sifi_choose_item);
        waitFor(() -> options.getAdapter().getCount() > option);
        options.performItemClick(null, option, option);
    }

    @Test
    public void schoolsAreFilteredCountedAndSorted() throws Exception {
        SchoolActivity box = open(SchoolActivity.class, null);
        box.findViewById(R.id.bt_school_screen).performClick();
        Button show = (Button) box.findViewById(R.id.start_sifi);
        ListView rows = (ListView) box.findViewById(R.id.sifilist);
        waitFor(() -> show.getText().toString().equals("共3所大学"));
        assertEquals("共3所大学", show.getText().toString());

        pick(rows, 3, 1);
        waitFor(() -> com.velvavan.api.ApiServer.appCalls().runningCallsCount() == 0);
        assertEquals("共3所大学", show.getText().toString());
        pick(rows, 1, 3);
        waitFor(() -> show.getText().toString().equals("共2所大学"));
        assertEquals("共2所大学", show.getText().toString());

        show.performClick();
        Intent result = shadowOf(box).getNextStartedActivity();
        assertTrue(result.getStringExtra("url").contains("degree=boshi"));
        SchoolsSift sift = open(SchoolsSift.class, result);
        ListView list = (ListView) sift.findViewById(R.id.all_inschools);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        assertEquals("伦敦大学学院", ((SchoolEntity) list.getAdapter().getItem(0)).getName());

        sift.findViewById(R.id.siftspeciality_xfg).performClick();
        waitFor(() -> "墨尔本大学".equals(((SchoolEntity) list.getAdapter().getItem(0)).getName()));
        assertEquals("墨尔本大学", ((SchoolEntity) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void retryingTheRegionsOfACountryWithoutRegionsListsNoCountries() throws Exception {
        api.insert("school_countries", new JSONObject().fluentPut("id", "4").fluentPut("name", "新西兰"));
        SchoolActivity box = open(SchoolActivity.class, null);
        box.findViewById(R.id.bt_school_screen).performClick();
        ListView rows = (ListView) box.findViewById(R.id.sifilist);
        pick(rows, 0, 4);
        waitFor(() -> com.velvavan.api.ApiServer.appCalls().runningCallsCount() == 0);

        rows.performItemClick(null, 5, 5);
        View regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, regions.findViewById(R.id.nodata).getVisibility());
        regions.findViewById(R.id.nodata).performClick();
        waitFor(() -> com.velvavan.api.ApiServer.appCalls().runningCallsCount() == 0);
        settle(200);
        assertEquals(0, ((ListView) regions.findViewById(R.id.sifi_choose_item)).getAdapter().getCount());
    }

    @Test
    public void aDegreeCanBePickedAfterAMajor() throws Exception {
        Tools.setXmlCanchsValues(ctx, "sift", "{\"usa\":{\"name\":\"美国\",\"filters\":[{\"name\":\"专业\",\"column\":\"major\",\"values\":[{\"id\":\"7\",\"name\":\"计算机\"}]},"
                + "{\"name\":\"学位\",\"column\":\"degree\",\"values\":[\"本科\",\"硕士\",\"博士\"]}]}}");
        SiftFragment sift = new SiftFragment();
        Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, sift).commitNow();
        ExpandableListView groups = (ExpandableListView) sift.contentView.findViewById(R.id.expandableListView1);
        for (int[] pick : new int[][]{{0, 1}, {1, 1}, {2, 3}}) {
            GridView options = (GridView) groups.getExpandableListAdapter().getChildView(pick[0], 0, true, null, groups).findViewById(R.id.childs);
            options.performItemClick(options.getAdapter().getView(pick[1], null, options), pick[1], pick[1]);
        }
        assertEquals("博士", ((SiftExpandableListAdapter) groups.getExpandableListAdapter()).groupTitles.get(2));
    }
}
