package com.velvavan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest extends ShopTestBase {

    @Test
    public void joiningAnOpenGroupBuyOrdersIntoIt() throws Exception {
        loginAs("1");
        Activity detail = open("ZstqSpDetailActivity", "id", "901");
        waitFor(() -> screenText(detail).contains("阿河"));
        click(detail, R.id.good_include_layout1);
        Activity group = follow(detail, "Group_Bokking_activity");
        waitFor(() -> screenText(group).contains("接机服务"));
        click(group, R.id.group_bt);
        Activity order = follow(group, "UpLoadDzActivity");
        assertEquals("￥149.0", text(order, R.id.updz_price));
        type(order, R.id.updz_name, "小星");
        click(order, R.id.updz_commit);
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        follow(order, "PostOrderResult");
        assertTrue(row("spells", "id", 971).getJSONArray("participants_id").contains("1"));
    }
}
