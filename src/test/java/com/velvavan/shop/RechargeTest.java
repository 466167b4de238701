package com.velvavan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends ShopTestBase {

    @Test
    public void phoneTopUpIsOrderedOnceThenPaid() throws Exception {
        loginAs("1");
        Activity top = open("RechargePhoneActivity", "type", 0);
        RecyclerView amounts = (RecyclerView) top.findViewById(R.id.recy_list);
        waitFor(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() > 0);
        assertEquals("四川移动", text(top, R.id.rechargephone_area));
        click(top, R.id.playnow);
        assertEquals("请选择充值面值", toast());
        settle(500);
        clickRow((RecyclerView) top.findViewById(R.id.recy_list), 1);
        waitFor(() -> text(top, R.id.textView4).contains("张可用"));
        click(top, R.id.playnow);
        Activity pay = awaitScreen("PostOrderResult");
        assertEquals("总金额:￥99.50", text(pay, R.id.total_price));
        JSONObject order = (JSONObject) api.table("orders").get(api.table("orders").size() - 1);
        assertEquals("13800000001", order.getString("phone"));
        assertEquals(2, order.getIntValue("order_type"));

        click(top, R.id.playnow);
        waitFor(() -> toast().contains("已创建相同订单"));
        assertTrue(toast().contains("30分钟后可再次下单"));

        Activity list = open("OrderListActivity");
        waitFor(() -> filledList(list.getWindow().getDecorView()) != null && filledList(list.getWindow().getDecorView()).getAdapter().getItemCount() > 1);
        settle(500);
        clickRow(filledList(list.getWindow().getDecorView()), 1);
        Activity detail = follow(list, "OrderDetailRecharge");
        waitFor(() -> screenText(detail).contains("13800000001"));
        assertEquals("￥100", text(detail, R.id.tv3));
        click(detail, R.id.textView2);
        dialogButton(android.content.DialogInterface.BUTTON_NEUTRAL);
        waitFor(() -> order.getIntValue("status") == 3);
        assertEquals(3, order.getIntValue("status"));

        type(top, R.id.phone_num, "186 2800 0000");
        waitFor(() -> "四川联通".equals(text(top, R.id.rechargephone_area)));
        assertEquals("四川联通", text(top, R.id.rechargephone_area));
    }

    @Test
    public void theCouponButtonAsksForAnAmountAfterTheTabsAreSwitched() throws Exception {
        loginAs("1");
        Activity top = open("RechargePhoneActivity", "type", 0);
        RecyclerView amounts = (RecyclerView) top.findViewById(R.id.recy_list);
        waitFor(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() > 0);
        settle(500);
        clickRow(amounts, 1);
        click(top, R.id.framelayout2);
        click(top, R.id.framelayout1);
        click(top, R.id.yhq);
        assertEquals("请选择充值项", toast());
    }
}
