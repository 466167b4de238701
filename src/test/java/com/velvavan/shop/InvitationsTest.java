package com.velvavan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvitationsTest extends ShopTestBase {

    @Test
    public void invitesShowInTheRankingAndTheRecord() throws Exception {
        loginAs("1");
        row("users", "id", 2).put("inviter_id", 1);
        row("users", "id", 3).put("inviter_id", 1);
        Activity web = open("WebAcitvity");
        click(web, R.id.bt_web_rank);
        Activity rank = follow(web, "InvitationRankActivity");
        RecyclerView ranks = (RecyclerView) rank.findViewById(R.id.rv_invitationrank_info);
        waitFor(() -> ranks.getAdapter() != null && ranks.getAdapter().getItemCount() > 0);
        String shown = rows(ranks);
        assertTrue(shown, shown.contains("小星") && shown.contains("累计邀请2人"));

        click(web, R.id.bt_web_record);
        Activity record = follow(web, "InvitationRecordActivity");
        waitFor(() -> "2".equals(text(record, R.id.tv_record_number)));
        assertEquals("2", text(record, R.id.tv_record_number));
        RecyclerView list = (RecyclerView) record.findViewById(R.id.xrv_record_info);
        assertTrue(rows(list).contains("新同学"));

        Activity settings = open("AppSet");
        click(settings, R.id.set_lin_sharetolist);
        Activity shareList = follow(settings, "ShareToList");
        click(shareList, R.id.sharelist_sms);
        assertTrue(started(shareList).getStringExtra("sms_body").contains("推荐给你"));
    }

    @Test
    public void aSignedUpUserInvitesWithItsOwnCode() throws Exception {
        Activity reg = open("RegUser");
        type(reg, R.id.u_num, "13600000009");
        click(reg, R.id.getpgcode);
        waitFor(() -> api.codes.containsKey("13600000009"));
        type(reg, R.id.u_code, api.codes.get("13600000009"));
        type(reg, R.id.u_pwd, "invite12");
        click(reg, R.id.regto);
        Activity main = awaitScreen("MainActivity");
        String code = row("users", "phone", "13600000009").getString("invite_code");
        ((android.view.ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> "13600000009".equals(text(main, R.id.tv_usercneter_name)));
        click(main, R.id.ll_usercenter_partener);
        Activity invite = follow(main, "WebAcitvity");
        waitFor(() -> ((android.view.ViewGroup) invite.findViewById(R.id.ll_bindinvitation_number)).getChildCount() == code.length());
        assertEquals(String.join("|", code.split("")) + "|", texts(invite.findViewById(R.id.ll_bindinvitation_number)));
        click(invite, R.id.bt_web_invitation);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_invitation_sms).performClick();
        Intent sms = started(invite);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("13600000009邀请你加入"));
        assertTrue(sms.getStringExtra("sms_body").endsWith("/wallet/invite?code=" + code));
    }
}
