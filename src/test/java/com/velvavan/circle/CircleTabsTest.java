package com.velvavan.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.velvavan.account.AccountTestBase;
import com.velvavan.activity.QuestionTagListActivity;
import com.velvavan.activity.circle.Entity.TabsChildren;
import com.velvavan.activity.circle.SelectLableActivity;
import com.velvavan.activity.circle.TabEditActivity;
import com.velvavan.api.ApiServer;
import com.velvavan.content.Content;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircleTabsTest extends AccountTestBase {

    @Test
    public void aTabIsAddedAndTheOrderSaved() throws Exception {
        loginAs("1");
        TabEditActivity edit = open(TabEditActivity.class, new Intent(ctx, TabEditActivity.class).putExtra("type", Content.TYPE_MATE));
        GridView chosen = (GridView) edit.findViewById(R.id.dragGridView);
        GridView rest = (GridView) edit.findViewById(R.id.gridView);
        waitFor(() -> rest.getAdapter().getCount() == 2);
        assertEquals(2, chosen.getAdapter().getCount());
        rest.performItemClick(null, 0, 0);
        assertEquals(3, chosen.getAdapter().getCount());
        click(edit, R.id.back_view);
        waitFor(() -> api.find("users", "id", "1").getString("circle_tabs") != null);
        assertEquals("4:0,5:1,6:2,", api.find("users", "id", "1").getString("circle_tabs"));
    }

    @Test
    public void leavingBeforeTheTabsLoadKeepsTheSavedOrder() throws Exception {
        loginAs("1");
        api.stop();
        TabEditActivity edit = open(TabEditActivity.class, new Intent(ctx, TabEditActivity.class).putExtra("type", Content.TYPE_MATE));
        settle(500);
        api = ApiServer.startForApp();
        loginAs("1");
        api.find("users", "id", "1").put("circle_tabs", "5:0,4:1,");
        click(edit, R.id.back_view);
        assertTrue(edit.isFinishing());
        settle(1000);
        assertEquals("5:0,4:1,", api.find("users", "id", "1").getString("circle_tabs"));
    }

    @Test
    public void aQuestionTagIsAddedAndTheOrderSaved() throws Exception {
        loginAs("1");
        QuestionTagListActivity edit = open(QuestionTagListActivity.class, null);
        GridView rest = (GridView) edit.findViewById(R.id.gridView);
        waitFor(() -> rest.getAdapter().getCount() == 1);
        rest.performItemClick(null, 0, 0);
        assertEquals(2, ((GridView) edit.findViewById(R.id.dragGridView)).getAdapter().getCount());
        click(edit, R.id.back_view);
        waitFor(() -> api.find("users", "id", "1").getString("question_tabs") != null);
        assertEquals("11:0,12:1,", api.find("users", "id", "1").getString("question_tabs"));
    }

    @Test
    public void aTagIsPicked() throws Exception {
        loginAs("1");
        SelectLableActivity select = open(SelectLableActivity.class, null);
        ListView tags = (ListView) select.findViewById(R.id.lableList);
        waitFor(() -> tags.getAdapter().getCount() == 1);
        tags.performItemClick(null, 0, 0);
        assertTrue(select.isFinishing());
        assertEquals("生活", ((TabsChildren) shadowOf(select).getResultIntent().getSerializableExtra("lable")).getName());
        assertEquals("4", shadowOf(select).getResultIntent().getStringExtra("parentlab"));
    }
}
