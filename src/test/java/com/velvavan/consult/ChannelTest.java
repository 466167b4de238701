package com.velvavan.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.velvavan.activity.consult.ServerStudyAbroadActivity;
import com.velvavan.articles.ArticlesTestBase;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest extends ArticlesTestBase {

    @Test
    public void browseChannelAndPickCountry() throws Exception {
        ServerStudyAbroadActivity a = open(ServerStudyAbroadActivity.class,
                new Intent(ctx, ServerStudyAbroadActivity.class).putExtra("id", "").putExtra("name", ""));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.server_study_xrecycleview);
        waitFor(() -> rv.getAdapter() != null && HallTest.find(rv, "顾问") != null);
        int all = rv.getAdapter().getItemCount();
        a.findViewById(R.id.language_layout).performClick();
        ListView countries = (ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.alnguage_windows_listview);
        assertEquals("英国", countries.getAdapter().getItem(2));
        countries.performItemClick(null, 2, 2);
        waitFor(() -> rv.getAdapter().getItemCount() == all - 1);
        assertEquals(all - 1, rv.getAdapter().getItemCount());
        assertTrue(HallTest.find(a.getWindow().getDecorView(), "英国") != null);
    }

    @Test
    public void languageChannelSortedByYears() throws Exception {
        com.velvavan.activity.consult.Language_Activity a = open(com.velvavan.activity.consult.Language_Activity.class,
                new Intent(ctx, com.velvavan.activity.consult.Language_Activity.class).putExtra("id", "").putExtra("name", ""));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.server_study_xrecycleview);
        waitFor(() -> HallTest.find(rv, "李顾问") != null);
        a.findViewById(R.id.sort_layout).performClick();
        ListView orders = (ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.alnguage_windows_listview);
        orders.performItemClick(null, 2, 2); // years, shortest first
        waitFor(() -> {
            rv.scrollBy(0, 40);
            return above(rv, "赵顾问", "李顾问") && above(rv, "李顾问", "王顾问");
        });
        assertTrue(above(rv, "赵顾问", "李顾问") && above(rv, "李顾问", "王顾问"));
    }

    @Test
    public void channelBrowseFilterSortAndCountry() throws Exception {
        com.velvavan.activity.consult.ConsultSecondActivity a = open(com.velvavan.activity.consult.ConsultSecondActivity.class,
                new Intent(ctx, com.velvavan.activity.consult.ConsultSecondActivity.class).putExtra("id", 13).putExtra("title", "留学服务").putExtra("serviceid", 2));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.content_rv);
        waitFor(() -> HallTest.find(rv, "王顾问") != null && HallTest.find(rv, "赵顾问") != null);
        // the list's reloads pull its header down; the paused test clock cannot run that animation
        in.srain.cube.views.ptr.PtrFrameLayout ptr = (in.srain.cube.views.ptr.PtrFrameLayout) a.findViewById(R.id.content_ptr);
        ptr.setDurationToCloseHeader(0);
        ptr.setDurationToClose(0);
        // sorting by success rate puts 赵顾问 (98%) above 王顾问 (95%)
        show(rv, R.id.item_image).performClick();
        ((ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.consult_list)).performItemClick(null, 1, 1);
        waitFor(() -> end(rv) && HallTest.find(rv, "王顾问") != null && above(rv, "赵顾问", "王顾问"));
        assertTrue(above(rv, "赵顾问", "王顾问"));
        // organisation 远航教育 (row 2 after "全部") leaves its adviser
        show(rv, R.id.item_right_image).performClick();
        ListView orgs = (ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.consult_list);
        assertEquals("远航教育", orgs.getAdapter().getItem(2));
        orgs.performItemClick(null, 2, 2);
        waitFor(() -> end(rv) && HallTest.find(rv, "王顾问") == null && HallTest.find(rv, "赵顾问") != null);
        assertTrue(HallTest.find(rv, "赵顾问") != null);
        // a country of the strip reloads the channel for that country
        show(rv, R.id.tv_all_country);
        ((android.view.View) HallTest.find(rv, "澳大利亚").getParent()).findViewById(R.id.root).performClick();
        waitFor(() -> end(rv) && HallTest.find(rv, "王顾问") != null && HallTest.find(rv, "赵顾问") == null);
        assertTrue(HallTest.find(rv, "赵顾问") == null);
    }

    /** first is shown, and second, if shown, comes after it (below, or to its right in a grid row). */
    static boolean above(RecyclerView rv, String first, String second) {
        android.view.View f = HallTest.find(rv, first), s = HallTest.find(rv, second);
        return f != null && (s == null || y(f) < y(s) || y(f) == y(s) && x(f) < x(s));
    }

    /** Scrolls to the list's last row (laid out on the next round of the looper). */
    static boolean end(RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        return true;
    }

    /** Scrolls the list from its top until a view with id is laid out. */
    android.view.View show(RecyclerView rv, int id) throws InterruptedException {
        rv.scrollToPosition(0);
        settle();
        for (int i = 0; i < 10 && rv.findViewById(id) == null; i++) {
            rv.scrollBy(0, 200);
            settle();
        }
        return rv.findViewById(id);
    }

    static int x(android.view.View v) {
        int[] p = new int[2];
        v.getLocationOnScreen(p);
        return p[0];
    }

    static int y(android.view.View v) {
        int[] p = new int[2];
        v.getLocationOnScreen(p);
        return p[1];
    }
}
