package com.velvavan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ShopTestBase {

    private Activity openFirstOrder() throws Exception {
        loginAs("1");
        Activity list = open("OrderListActivity");
        waitFor(() -> filledList(list.getWindow().getDecorView()) != null);
        settle(500);
        assertTrue(rows(filledList(list.getWindow().getDecorView())).contains("189.00"));
        clickRow(filledList(list.getWindow().getDecorView()), 0);
        Activity detail = follow(list, "OrderDetailActivity");
        waitFor(() -> screenText(detail).contains("订单已发货"));
        return detail;
    }

    @Test
    public void shippedOrderIsTrackedAndReceived() throws Exception {
        Activity detail = openFirstOrder();
        assertEquals("订单编号: 2026120100951", text(detail, R.id.tv4));
        click(detail, R.id.zstq_wl);
        Activity parcel = follow(detail, "OrderLogistics");
        waitFor(() -> screenText(parcel).contains("SF1000000951"));
        assertTrue(rows((RecyclerView) parcel.findViewById(R.id.order_progress)).contains("派送中"));
        click(detail, R.id.zstq_srzl);
        assertEquals("2", started(detail).getData().getQueryParameter("targetId"));

        click(detail, R.id.zstq_playnow);
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> "恭喜您，订单已完成".equals(toast()));
        assertEquals(2, row("orders", "id", 951).getIntValue("status"));
    }

    @Test
    public void refundIsAsked() throws Exception {
        Activity detail = openFirstOrder();
        click(detail, R.id.tv2_more);
        Activity refund = follow(detail, "PaymentActivity");
        click(refund, R.id.btn_survey_submit);
        assertEquals("理由不能为空", toast());
        type(refund, R.id.editText, "行程取消");
        click(refund, R.id.btn_survey_submit);
        waitFor(() -> row("orders", "id", 951).getIntValue("status") == 11);
        JSONObject order = row("orders", "id", 951);
        assertEquals("行程取消", order.getJSONObject("refund").getString("reason"));
        assertEquals("901", order.getJSONObject("refund").getString("product_id"));
    }

    @Test
    public void doneOrderIsBoughtAgainAndDeleted() throws Exception {
        loginAs("1");
        row("orders", "id", 951).put("status", 2);
        Activity done = open("OrderListActivity");
        waitFor(() -> filledList(done.getWindow().getDecorView()) != null);
        settle(500);
        clickRow(filledList(done.getWindow().getDecorView()), 0);
        Activity doneDetail = follow(done, "OrderDetailActivity");
        waitFor(() -> screenText(doneDetail).contains("订单已完成"));
        click(doneDetail, R.id.zstq_playnow);
        Activity again = follow(doneDetail, "ZstqSpDetailActivity");
        waitFor(() -> screenText(again).contains("接机服务"));
        assertTrue(screenText(again).contains("接机服务"));
        click(doneDetail, R.id.tv3_more);
        dialogButton(DialogInterface.BUTTON_NEUTRAL);
        waitFor(() -> "删除成功".equals(toast()));
        assertNull(row("orders", "id", 951));
    }

    @Test
    public void unpaidOrderIsCancelled() throws Exception {
        loginAs("1");
        JSONObject order = api.insert("orders", new JSONObject().fluentPut("user_id", "1").fluentPut("identifier", "2026121500001")
                .fluentPut("order_type", 1).fluentPut("status", 0).fluentPut("created_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()))
                .fluentPut("price", "199.00").fluentPut("payment_price", "199.00").fluentPut("product_title", "接机服务").fluentPut("product_id", "901")
                .fluentPut("coupon_price", "0").fluentPut("product_cut_price", "0").fluentPut("total_count", "1"));
        Activity list = open("OrderListActivity");
        waitFor(() -> filledList(list.getWindow().getDecorView()) != null && filledList(list.getWindow().getDecorView()).getAdapter().getItemCount() > 1);
        settle(500);
        clickRow(filledList(list.getWindow().getDecorView()), 1);
        Activity detail = follow(list, "OrderDetailActivity");
        waitFor(() -> screenText(detail).contains("内支付"));
        click(detail, R.id.textView2);
        dialogButton(DialogInterface.BUTTON_NEUTRAL);
        waitFor(() -> order.getIntValue("status") == 3);
        assertEquals(3, order.getIntValue("status"));
        assertNotNull(toast());
    }

    @Test
    public void anOrderUnpaidForHalfAnHourCanNoLongerBePaid() throws Exception {
        loginAs("1");
        String placed = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 31 * 60 * 1000L));
        JSONObject order = api.insert("orders", new JSONObject().fluentPut("user_id", "1").fluentPut("identifier", "2026121500002")
                .fluentPut("order_type", 1).fluentPut("status", 0).fluentPut("created_at", placed).fluentPut("price", "199.00")
                .fluentPut("payment_price", "199.00").fluentPut("product_title", "接机服务").fluentPut("product_id", "901")
                .fluentPut("coupon_price", "0").fluentPut("product_cut_price", "0").fluentPut("total_count", "1"));
        Activity list = open("OrderListActivity");
        waitFor(() -> filledList(list.getWindow().getDecorView()) != null && filledList(list.getWindow().getDecorView()).getAdapter().getItemCount() > 1);
        settle(500);
        clickRow(filledList(list.getWindow().getDecorView()), 1);
        Activity detail = follow(list, "OrderDetailActivity");
        waitFor(() -> "已超时".equals(text(detail, R.id.orderlist_typedc)));
        assertEquals("已超时", text(detail, R.id.orderlist_typedc));
        assertEquals("再次购买", text(detail, R.id.zstq_playnow));
        click(detail, R.id.zstq_playnow);
        Activity again = follow(detail, "ZstqSpDetailActivity");
        waitFor(() -> screenText(again).contains("接机服务"));
        assertTrue(screenText(again).contains("接机服务"));
        Activity pay = open("PostOrderResult", "identifier", "2026121500002", "created_at", placed,
                "product_price", "199.00", "json_", "");
        click(pay, R.id.alipay);
        click(pay, R.id.playnow);
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals("支付失败", toast());
        assertEquals(0, order.getIntValue("status"));
    }
}
