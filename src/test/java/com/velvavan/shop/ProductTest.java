package com.velvavan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductTest extends ShopTestBase {

    @Test
    public void shopHomeListsProductsAndOpensOne() throws Exception {
        loginAs("1");
        Activity mall = open("ShopMallActivity");
        RecyclerView products = (RecyclerView) mall.findViewById(R.id.recyclerview);
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        assertTrue(screenText(mall).contains("接机服务"));
        click(mall, R.id.rl_city_choose);
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.view.View) pop.getContentView().findViewById(R.id.beijing_TV).getParent()).performClick();
        assertEquals("北京", text(mall, R.id.tv_city_name));
        assertEquals("北京", com.velvavan.utils.Tools.getXmlCanchValues(ctx, "u_location"));
        waitFor(() -> products.getAdapter().getItemCount() > 0);
        clickRow(products, 0);
        Activity detail = follow(mall, "ZstqSpDetailActivity");
        waitFor(() -> screenText(detail).contains("接机服务"));
        assertTrue(screenText(detail).contains("接机服务"));
    }

    private View shown(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theShopTabListsProductsAndOpensOne() throws Exception {
        loginAs("1");
        com.velvavan.activity.MainActivity.changNum = 2;
        Activity main = open(com.velvavan.activity.MainActivity.class, null);
        waitFor(() -> filledList(main.getWindow().getDecorView()) != null && screenText(main).contains("接机服务"));
        View product = shown(main.getWindow().getDecorView(), "接机服务");
        while (!product.hasOnClickListeners()) product = (View) product.getParent();
        product.performClick();
        Activity detail = awaitScreen("ZstqSpDetailActivity");
        waitFor(() -> screenText(detail).contains("接机服务"));
        assertTrue(screenText(detail).contains("接机服务"));
        com.velvavan.activity.MainActivity.changNum = 0;
    }

    @Test
    public void categoriesAndTheirProducts() throws Exception {
        loginAs("1");
        Activity all = open("privileged.PrivilegedAllType");
        waitFor(() -> screenText(all).contains("住宿"));
        assertTrue(screenText(all).contains("接机"));
        Activity category = open("ZstqDetailActivity", "parent_id", "31", "name", "接机");
        waitFor(() -> screenText(category).contains("机场贵宾厅"));
        type(category, R.id.editText, "机场快线");
        click(category, R.id.btn_survey_submit);
        waitFor(() -> row("questionnaire_answers", "title", "机场快线") != null);
        assertEquals("31", row("questionnaire_answers", "title", "机场快线").getString("category_id"));
        Activity goods = open("privileged.PrivilegedChilders", "id", "31", "name", "接机");
        waitFor(() -> filledList(goods.getWindow().getDecorView()) != null);
        assertTrue(rows(filledList(goods.getWindow().getDecorView())).contains("接机服务"));
    }

    @Test
    public void categoriesScreenOpensEmptyWhenTheShopHasNoCategories() throws Exception {
        loginAs("1");
        api.table("privilege_categories").clear();
        Activity all = open("privileged.PrivilegedAllType");
        RecyclerView categories = (RecyclerView) all.findViewById(R.id.recy_list);
        waitFor(() -> categories.getAdapter() != null);
        settle(300);
        assertEquals(0, categories.getAdapter().getItemCount());
    }

    @Test
    public void productIsCollectedCommentedAndShowsItsGroupBuys() throws Exception {
        loginAs("1");
        Activity detail = open("ZstqSpDetailActivity", "id", "901");
        waitFor(() -> screenText(detail).contains("阿河"));
        assertTrue("the open group buy is shown", screenText(detail).contains("阿河"));
        click(detail, R.id.zstq_linstore);
        waitFor(() -> row("stores", "item_id", "901") != null);
        assertNotNull(row("stores", "item_id", "901"));
        click(detail, R.id.d_pl);
        ((TextView) detail.findViewById(R.id.wz_inputpl)).setText("司机很准时");
        click(detail, R.id.writepl_send);
        waitFor(() -> "评论成功".equals(toast()));
        assertNotNull(row("comments", "content", "司机很准时"));
        Activity more = open("privileged.PrivilegedMoreComment", "id", "901");
        waitFor(() -> screenText(more).contains("司机很准时"));
        assertTrue(screenText(more).contains("司机很准时"));
    }

    @Test
    public void commentsPulledDownEndTheirRefresh() throws Exception {
        loginAs("1");
        Activity more = open("privileged.PrivilegedMoreComment", "id", "901");
        waitFor(() -> ((RecyclerView) more.findViewById(R.id.comment_list)).getAdapter() != null);
        com.obbevio.view.pullview.AbPullToRefreshView pull = (com.obbevio.view.pullview.AbPullToRefreshView) more.findViewById(R.id.pullrefreshView);
        pull.headerRefreshing();
        waitFor(() -> !pull.isPullRefreshing());
        assertFalse(pull.isPullRefreshing());
    }

    @Test
    public void aProductThatFailedToLoadIsStillCommented() throws Exception {
        loginAs("1");
        Activity detail = open("ZstqSpDetailActivity", "id", "999");
        waitFor(() -> detail.findViewById(R.id.zstqdetail_fa).getVisibility() == View.VISIBLE);
        click(detail, R.id.d_pl);
        ((TextView) detail.findViewById(R.id.wz_inputpl)).setText("还会再上架吗");
        click(detail, R.id.writepl_send);
        waitFor(() -> "评论成功".equals(toast()));
        assertEquals("评论成功", toast());
        assertNotNull(row("comments", "content", "还会再上架吗"));
    }

    @Test
    public void categoryLoadsMoreProductsAtTheBottom() throws Exception {
        loginAs("1");
        for (int i = 1; i <= 10; i++) {
            com.alibaba.fastjson.JSONObject more = new com.alibaba.fastjson.JSONObject(new java.util.HashMap<>(row("privilege_products", "id", 901)));
            more.remove("id");
            api.insert("privilege_products", more.fluentPut("title", "接机加购" + i));
        }
        Activity category = open("ZstqDetailActivity", "parent_id", "31", "name", "接机");
        RecyclerView all = (RecyclerView) ((android.view.ViewGroup) category.findViewById(R.id.zstqdetail_vp_list)).getChildAt(0);
        waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() > 0);
        assertEquals(10, all.getAdapter().getItemCount());
        android.widget.ScrollView scroll = (android.widget.ScrollView) category.findViewById(R.id.flypaly_scrooll);
        View root = category.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight() - scroll.getHeight());
        waitFor(() -> all.getAdapter().getItemCount() == 11);
        assertEquals(11, all.getAdapter().getItemCount());
        all.scrollToPosition(10);
        assertTrue(rows(all).contains("接机加购10"));
    }

    @Test
    public void productOpensItsChatAndItsSharePanel() throws Exception {
        loginAs("1");
        Activity detail = open("ZstqSpDetailActivity", "id", "901");
        waitFor(() -> screenText(detail).contains("阿河"));
        click(detail, R.id.zstq_srzl);
        Intent chat = started(detail);
        assertEquals("2", chat.getData().getQueryParameter("targetId"));
        assertTrue(chat.getData().getPath().startsWith("/conversation/private"));
        click(detail, R.id.view4);
        android.app.AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("微信好友", share.getListView().getAdapter().getItem(0));
    }

    @Test
    public void endedProductGoesOnTheWishList() throws Exception {
        loginAs("1");
        Activity detail = open("ZstqSpDetailActivity", "id", "902");
        waitFor(() -> screenText(detail).contains("学生公寓首月"));
        click(detail, R.id.good_buy_tv);
        waitFor(() -> toast() != null);
        assertNotNull(row("wishes", "item_id", "902"));
        assertTrue(toast().startsWith("已将心仪的它加入愿望清单"));
    }
}
