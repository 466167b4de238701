package com.velvavan.account;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.velvavan.activity.AppSet;
import com.velvavan.activity.UserSetting;
import com.velvavan.fragment.NewUserCenterFragment;
import com.velvavan.fragment.UserCenterFragment;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MainActivity's "me" page. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends AccountTestBase {

    private FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mePageShowsTheUserAndOpensItsEntries() throws Exception {
        loginAs("1");
        FragmentActivity me = host(new NewUserCenterFragment());
        waitFor(() -> "小星".equals(text(me, R.id.tv_usercneter_name)));
        assertEquals("小星", text(me, R.id.tv_usercneter_name));
        assertEquals("1个", text(me, R.id.tv_usercenter_frsh));
        assertEquals("2", text(me, R.id.tv_usercenter_cardnumber));
        assertEquals(android.view.View.GONE, me.findViewById(R.id.tv_usercenter_ordernumber).getVisibility());

        waitFor(() -> {
            click(me, R.id.iv_usercenter_pic);
            return org.robolectric.Shadows.shadowOf(me).peekNextStartedActivity() != null;
        });
        assertEquals("https://www.velvavan.com/wallet/invite", started(me).getStringExtra("content"));

        String[][] entries = {{"" + R.id.iv_usercenter_set, "AppSet"}, {"" + R.id.iv_usercenter_edit, "UsersSetting"},
                {"" + R.id.ll_usercenter_visit, "VisitActivity"}, {"" + R.id.ll_usercenter_bind, "BindInvitationActivity"},
                {"" + R.id.ll_usercenter_opinion, "NewSuggestion"}};
        for (String[] e : entries) {
            click(me, Integer.parseInt(e[0]));
            android.content.Intent next = started(me);
            assertEquals(e[1], "com.velvavan.activity." + e[1], next == null ? null : next.getComponent().getClassName());
        }
    }

    private android.view.View withText(android.view.View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void settingsOpenAccountSecurityAndLogOut() throws Exception {
        loginAs("1");
        android.app.Activity set = open(AppSet.class, null);
        click(set, R.id.set_lin_islogin);
        assertEquals("com.velvavan.activity.AccountSecurityActivity", started(set).getComponent().getClassName());
        click(set, R.id.appset_help);
        assertEquals("使用帮助", started(set).getStringExtra("title"));
        boolean push = ((ch.ielse.view.SwitchView) set.findViewById(R.id.oc_pushmessage)).isOpened();
        click(set, R.id.oc_pushmessage);
        assertEquals(!push, ctx.getSharedPreferences("user_set", 0).getBoolean("push", push));
        click(set, R.id.set_lin_clear);
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> "清理完成".equals(toast()));
        assertEquals("清理完成", toast());

        click(set, R.id.retreat_login_btn);
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("登录", ((TextView) set.findViewById(R.id.retreat_login_btn)).getText().toString());
        assertEquals("", "" + com.velvavan.utils.Tools.getSharedPreferencesValues(ctx, "Token", ""));
        click(set, R.id.retreat_login_btn);
        assertEquals("com.velvavan.activity.Login", started(set).getComponent().getClassName());
    }

    @Test
    public void olderProfileScreenOpensItsPickersAndShowsTheMajor() throws Exception {
        loginAs("2");
        android.app.Activity old = open(UserSetting.class, null);
        String[][] rows = {{"" + R.id.u_lin_lxgj, "UserSetting_Country"}, {"" + R.id.u_lin_lxfrom, "UserSetting_ChooseCity"},
                {"" + R.id.u_lin_name, "UserSetting_Zy"}, {"" + R.id.u_lin_lxzy, "AbroadMajorActivity"}};
        for (String[] r : rows) {
            click(old, Integer.parseInt(r[0]));
            android.content.Intent next = org.robolectric.Shadows.shadowOf(old).peekNextStartedActivity();
            assertEquals("com.velvavan.activity." + r[1], next.getComponent().getClassName());
            if (!r[1].equals("AbroadMajorActivity")) started(old);
        }
        android.content.Intent asked = org.robolectric.Shadows.shadowOf(old).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(old).receiveResult(asked, android.app.Activity.RESULT_OK,
                new android.content.Intent().putExtra("abroadMajor", "传媒"));
        assertEquals("传媒", text((FragmentActivity) old, R.id.u_tv_zy));
    }

    @Test
    public void olderMePageShowsTheStoredProfileAndOpensSettings() throws Exception {
        loginAs("1");
        FragmentActivity me = host(new UserCenterFragment());
        waitFor(() -> "小星".equals(text(me, R.id.user_center_name)));
        assertEquals("小星", text(me, R.id.user_center_name));
        assertEquals("2", text(me, R.id.tv_coupons_number));
        click(me, R.id.ib_setting);
        assertEquals("com.velvavan.activity.AppSet", started(me).getComponent().getClassName());
        click(me, R.id.rl_user_center_educationInformation);
        assertEquals("com.velvavan.activity.UserSchoolActivity", started(me).getComponent().getClassName());
    }
}
