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
}
