package com.velvavan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ShopTestBase {

    private String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.tv_head_info)).getText().toString();
    }

    @Test
    public void walletShowsItsMoneyAndWithdrawsAboveTheMinimum() throws Exception {
        loginAs("1");
        row("users", "id", 1).put("approve_status", "3");
        Activity main = open(com.velvavan.activity.MainActivity.class, null);
        ((android.view.ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(4).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        click(main, R.id.ll_usercenter_wallet);
        Activity wallet = follow(main, "WalletActivity");
        waitFor(() -> text(wallet, R.id.tv_wallet_money).contains("36.5"));
        assertEquals("20.00", text(wallet, R.id.tv_wallet_royalty));
        click(wallet, R.id.royalties_linear);
        follow(wallet, "WalletInfoHtmlActivity");

        click(wallet, R.id.bt_wallet_display);
        Activity info = follow(wallet, "WalletInfoActivity");
        waitFor(() -> text(info, R.id.tv_walletlist_money).contains("36.5"));
        click(info, R.id.bt_wallet_cash);
        Activity cash = follow(info, "WalletCashActivity");
        waitFor(() -> !cash.findViewById(R.id.caution_layout).isShown());

        type(cash, R.id.et_cash_phone, "13800000001");
        type(cash, R.id.et_cash_name, "小星");
        type(cash, R.id.et_cash_money, "3");
        click(cash, R.id.bt_cash_commit);
        assertEquals("提现金额必须大于5元", dialogText());
        type(cash, R.id.et_cash_money, "50");
        click(cash, R.id.bt_cash_commit);
        assertEquals("余额不足", dialogText());
        assertEquals("36.50", row("wallets", "user_id", "1").getString("balance"));

        type(cash, R.id.et_cash_money, "30");
        click(cash, R.id.bt_cash_commit);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_commit).performClick();
        waitFor(() -> org.robolectric.Shadows.shadowOf(cash).peekNextStartedActivity() != null);
        Activity done = follow(cash, "CashPresentActivity");
        assertTrue(screenText(done).contains("30"));
        assertEquals("6.50", row("wallets", "user_id", "1").getString("balance"));

        RecyclerView list = (RecyclerView) open("WalletInfoActivity").findViewById(R.id.rv_walletlist_info);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        String shown = rows(list);
        assertTrue(shown, shown.contains("+10.00元|邀请返现收入") && shown.contains("-30.00元|提现到支付宝"));
    }

    @Test
    public void withdrawalWaitsForTheIdentityCheck() throws Exception {
        loginAs("1");
        Activity cash = open("WalletCashActivity", "cashStr", "36.5");
        waitFor(() -> cash.findViewById(R.id.caution_layout).isShown());
        type(cash, R.id.et_cash_phone, "13800000001");
        type(cash, R.id.et_cash_name, "小星");
        type(cash, R.id.et_cash_money, "10");
        click(cash, R.id.bt_cash_commit);
        assertEquals(text(cash, R.id.wallet_approve_tv), dialogText());
        assertEquals("36.50", row("wallets", "user_id", "1").getString("balance"));
    }

    @Test
    public void aWithdrawalOfALoneDecimalPointAsksForTheAmount() throws Exception {
        loginAs("1");
        row("users", "id", 1).put("approve_status", "3");
        Activity cash = open("WalletCashActivity", "cashStr", "36.5");
        waitFor(() -> !cash.findViewById(R.id.caution_layout).isShown());
        type(cash, R.id.et_cash_phone, "13800000001");
        type(cash, R.id.et_cash_name, "小星");
        type(cash, R.id.et_cash_money, ".");
        click(cash, R.id.bt_cash_commit);
        assertEquals("请填写提取金额", dialogText());
        assertEquals("36.50", row("wallets", "user_id", "1").getString("balance"));
    }
}
