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

    @Test
    public void memberInvitesAndAnEndedGroupIsStartedAgain() throws Exception {
        loginAs("2");
        Activity detail = open("ZstqSpDetailActivity", "id", "901");
        waitFor(() -> screenText(detail).contains("阿河"));
        click(detail, R.id.good_include_layout1);
        Activity invite = follow(detail, "InviteActivity");
        waitFor(() -> "SP971".equals(text(invite, R.id.group_num_tv)));
        assertEquals("接机服务", text(invite, R.id.group_name_tv));
        waitFor(() -> !"00".equals(text(invite, R.id.hour)) && text(invite, R.id.hour).matches("\\d+"));
        assertEquals("23", text(invite, R.id.hour));
        click(invite, R.id.group_bt);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wechatFr).performClick();
        waitFor(() -> "分享成功".equals(toast()));
        assertEquals("分享成功", toast());

        row("spells", "id", 971).put("status", "5");
        Activity failed = open("ZstqSpDetailActivity", "id", "901");
        waitFor(() -> screenText(failed).contains("阿河"));
        click(failed, R.id.good_include_layout1);
        Activity defeated = follow(failed, "AddGroupDefeatedActivity");
        waitFor(() -> "SP971".equals(text(defeated, R.id.group_num_tv)));
        assertEquals("接机服务", text(defeated, R.id.group_name_tv));
        assertEquals("商家待发货", text(defeated, R.id.add_success_tv));

        loginAs("1");
        Activity again = open("ZstqSpDetailActivity", "id", "901");
        waitFor(() -> screenText(again).contains("阿河"));
        click(again, R.id.good_include_layout1);
        Activity ended = follow(again, "GroupOutTimeActivity");
        waitFor(() -> screenText(ended).contains("接机服务"));
        click(ended, R.id.group_bt);
        Activity order = follow(ended, "UpLoadDzActivity");
        assertEquals("￥149.0", text(order, R.id.updz_price));
        type(order, R.id.updz_name, "小星");
        click(order, R.id.updz_commit);
        awaitScreen("PostOrderResult");
        assertEquals("901", ((com.alibaba.fastjson.JSONObject) api.table("orders").get(api.table("orders").size() - 1)).getString("product_id"));
    }

    @Test
    public void aNewGroupBuyIsStartedFromTheProduct() throws Exception {
        loginAs("1");
        Activity detail = open("ZstqSpDetailActivity", "id", "901");
        waitFor(() -> screenText(detail).contains("阿河"));
        click(detail, R.id.guoup_good_linar);
        Activity order = follow(detail, "UpLoadDzActivity");
        type(order, R.id.updz_name, "小星");
        click(order, R.id.updz_commit);
        awaitScreen("PostOrderResult");
        com.alibaba.fastjson.JSONObject started = (com.alibaba.fastjson.JSONObject) api.table("spells").get(api.table("spells").size() - 1);
        assertEquals("[\"1\"]", started.getJSONArray("participants_id").toJSONString());
        assertEquals("149.00", ((com.alibaba.fastjson.JSONObject) api.table("orders").get(api.table("orders").size() - 1)).getString("price"));
    }

    @Test
    public void aGroupThatIsGoneOffersNothingToJoinOrShare() throws Exception {
        loginAs("1");
        Activity gone = open("Group_Bokking_activity", "gotogroup", 999);
        settle(300);
        click(gone, R.id.group_bt);
        assertEquals(null, started(gone));
        click(gone, R.id.more_IV);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wechatFr).performClick();
        assertEquals(null, toast());
    }

    @Test
    public void leavingTheInvitationAtOnceOpensNoSharePopupOnIt() throws Exception {
        loginAs("2");
        org.robolectric.android.controller.ActivityController<? extends Activity> invite = org.robolectric.Robolectric
                .buildActivity(cls("InviteActivity"), new android.content.Intent(ctx, cls("InviteActivity")).putExtra("gotogroup", 971)).setup();
        click(invite.get(), R.id.content_header_left_img);
        invite.pause().stop().destroy();
        settle(1500);
        assertEquals(null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void anInvitationThatDidNotLoadPostsNoInAppShare() throws Exception {
        loginAs("2");
        com.velvavan.activity.InviteActivity gone = (com.velvavan.activity.InviteActivity) open("InviteActivity", "gotogroup", 999);
        settle(300);
        gone.onQianfandulin(null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.okbtn).performClick();
        assertEquals(null, toast());
    }
}
