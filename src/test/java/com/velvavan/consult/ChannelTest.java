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
        orders.performItemClick(null, 2, 2);
        settle();
        for (int i = 0; i < 20 && HallTest.find(rv, "李顾问") == null && HallTest.find(rv, "王顾问") == null; i++) {
            rv.scrollBy(0, 40);
            settle();
        }
        assertTrue(liFirst(rv));
    }

    /** 李顾问 (5 years) is shown and 王顾问 (8 years), if shown, comes below. */
    static boolean liFirst(RecyclerView rv) {
        android.view.View li = HallTest.find(rv, "李顾问"), wang = HallTest.find(rv, "王顾问");
        return li != null && (wang == null || y(li) < y(wang));
    }

    static int y(android.view.View v) {
        int[] p = new int[2];
        v.getLocationOnScreen(p);
        return p[1];
    }
}
