package com.velvavan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends ShopTestBase {

    private String shown(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) b.append(texts(list.getAdapter().getView(i, null, list)));
        return b.toString();
    }

    @Test
    public void myCouponsByState() throws Exception {
        loginAs("1");
        Activity coupons = open("SalesJuanActivity");
        ListView list = (ListView) coupons.findViewById(R.id.salesquan_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(shown(list).contains("特权商品可用"));
        settle(500);
        click(coupons, R.id.salesquan_2);
        assertFalse(shown(list).contains("特权商品可用"));
        assertTrue(shown(list).contains("有效期至2026年01月01日"));
    }

    @Test
    public void aCouponLowersTheOrder() throws Exception {
        loginAs("1");
        Activity detail = open("ZstqSpDetailActivity", "id", "901");
        waitFor(() -> screenText(detail).contains("接机服务"));
        click(detail, R.id.good_buy_tv);
        Activity order = follow(detail, "UpLoadDzActivity");
        click(order, R.id.updz_yhq);
        Intent pick = started(order);
        Activity choose = open(cls("CouponActivity"), pick);
        RecyclerView usable = (RecyclerView) choose.findViewById(R.id.recy_list);
        waitFor(() -> usable.getAdapter() != null);
        assertEquals(1, usable.getAdapter().getItemCount());
        rows(usable);
        usable.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.yhq_selectback).performClick();
        assertTrue(choose.isFinishing());
        shadowOf(order).receiveResult(pick, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("合计:￥169.0", text(order, R.id.updz_total));
        type(order, R.id.updz_name, "小星");
        click(order, R.id.updz_commit);
        waitFor(() -> "was_used".equals(row("coupons", "id", 981).getString("status")));
        assertEquals("was_used", row("coupons", "id", 981).getString("status"));
        assertEquals("169.00", ((com.alibaba.fastjson.JSONObject) api.table("orders").get(api.table("orders").size() - 1)).getString("price"));
    }
}
