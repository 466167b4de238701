package com.velvavan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velvavan.utils.Plays;
import com.velvavan.velvavan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest extends ShopTestBase {

    /** Plays keeps its WeChat handle in a static field: a fresh one for this test's application. */
    @Before
    public void freshWechatHandle() throws Exception {
        java.lang.reflect.Field api = Plays.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, null);
        Plays.initPlay(ctx);
    }

    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
        WXAPIFactory.setPaidForTest(false);
    }

    /** Buys product 901 from its page: the order screen places the order and opens the payment screen. */
    private Activity placeOrder() throws Exception {
        loginAs("1");
        Activity detail = open("ZstqSpDetailActivity", "id", "901");
        waitFor(() -> screenText(detail).contains("接机服务"));
        click(detail, R.id.good_buy_tv);
        Activity order = follow(detail, "UpLoadDzActivity");
        assertTrue(screenText(order).contains("接机服务"));
        click(order, R.id.updz_plus);
        type(order, R.id.updz_name, "小星");
        type(order, R.id.updz_address, "墨尔本机场T2");
        click(order, R.id.updz_commit);
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Activity pay = follow(order, "PostOrderResult");
        assertTrue(text(pay, R.id.postorder_num).startsWith("订单号:"));
        return pay;
    }

    private JSONObject lastOrder() {
        return (JSONObject) api.table("orders").get(api.table("orders").size() - 1);
    }

    private Activity payWithAlipay(Activity pay) throws Exception {
        click(pay, R.id.alipay);
        click(pay, R.id.playnow);
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent result = started(pay);
        return open(Class.forName("com.velvavan.velvavan.wxapi.WXPayEntryActivity").asSubclass(Activity.class), result);
    }

    @Test
    public void alipayPaysOnlyWhenThePaymentGoesThrough() throws Exception {
        Activity pay = placeOrder();
        JSONObject order = lastOrder();
        assertEquals("墨尔本机场T2", order.getString("address"));
        assertEquals("2", order.getString("total_count"));
        assertEquals("388.00", order.getString("price"));
        Activity result = payWithAlipay(pay);
        assertFalse(screenText(result).contains("支付成功"));
        assertEquals(0, order.getIntValue("status"));

        PayTask.setPaidForTest(true);
        Activity again = open("PostOrderResult", "json", new JSONObject().fluentPut("record", order).toJSONString());
        result = payWithAlipay(again);
        assertEquals("支付成功", text(result, R.id.tv));
        assertEquals(1, order.getIntValue("status"));
    }

    @Test
    public void aDecimalPriceTimesThreeTotalsWithoutARoundingTail() throws Exception {
        loginAs("1");
        Activity order = open("UpLoadDzActivity", "id", "901", "price", "19.9", "count", "5", "title", "接机服务");
        click(order, R.id.updz_plus);
        click(order, R.id.updz_plus);
        assertEquals("合计:￥59.7", text(order, R.id.updz_total));
    }

    /** Waits for the WeChat stand-in to open the app's pay result screen, and opens it. */
    private Activity wechatAnswer() throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                if (i.getComponent().getClassName().endsWith("wxapi.WXPayEntryActivity")) found[0] = i;
            return found[0] != null;
        });
        return open(Class.forName("com.velvavan.velvavan.wxapi.WXPayEntryActivity").asSubclass(Activity.class), found[0]);
    }

    @Test
    public void wechatPayReportsItsAnswer() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(ctx.getPackageManager()).installPackage(wechat);
        Activity pay = placeOrder();
        JSONObject order = lastOrder();
        click(pay, R.id.playnow);
        assertFalse(screenText(wechatAnswer()).contains("支付成功"));
        assertEquals(0, order.getIntValue("status"));

        WXAPIFactory.setPaidForTest(true);
        Activity again = open("PostOrderResult", "json", new JSONObject().fluentPut("record", order).toJSONString());
        click(again, R.id.playnow);
        assertEquals("支付成功", text(wechatAnswer(), R.id.tv));
        assertEquals(1, order.getIntValue("status"));
    }
}
