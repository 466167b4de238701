package com.velvavan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.velvavan.utils.Tools;
import com.velvavan.activity.Login;
import com.velvavan.activity.RegUser;
import com.velvavan.activity.SetPasswordActivity;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login path. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    /** loginto ignores a tap within a second of the last one. */
    private void login(Activity a) throws InterruptedException {
        settle(1100);
        click(a, R.id.loginto);
    }

    private Intent next(Activity a) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(a)) != null);
        return next[0];
    }

    @Test
    public void smsCodeLoginOpensMainActivity() throws Exception {
        Activity login = open(Login.class, null);
        login(login);
        assertEquals("输入正确的手机号", popup());

        type(login, R.id.l_num, "13800000002");
        click(login, R.id.getcode);
        waitFor(() -> api.codes.containsKey("13800000002"));
        type(login, R.id.l_pwd, "000000".equals(api.codes.get("13800000002")) ? "111111" : "000000");
        login(login);
        waitFor(() -> "请输入正确的验证码".equals(popup()));
        assertEquals("请输入正确的验证码", popup());

        type(login, R.id.l_pwd, api.codes.get("13800000002"));
        login(login);
        assertEquals("com.velvavan.activity.MainActivity", next(login).getComponent().getClassName());
        assertEquals("2", Tools.getSharedPreferencesValues(ctx, "u_id"));
        assertEquals("2", io.rong.imlib.RongIMClient.getInstance().getCurrentUserId());
        assertNotNull(api.tokens.get(Tools.getSharedPreferencesValues(ctx, "Token")));
    }

    @Test
    public void passwordLoginAndANewUserSettingAPassword() throws Exception {
        Activity login = open(Login.class, null);
        click(login, R.id.password_login_tv);
        type(login, R.id.l_num, "13800000001");
        type(login, R.id.l_pwd, "wrong123");
        login(login);
        waitFor(() -> "手机号或密码错误".equals(popup()));
        assertEquals("手机号或密码错误", popup());
        type(login, R.id.l_pwd, "abc123");
        login(login);
        assertEquals("com.velvavan.activity.MainActivity", next(login).getComponent().getClassName());

        Activity fresh = open(Login.class, null);
        type(fresh, R.id.l_num, "13700000007");
        click(fresh, R.id.getcode);
        waitFor(() -> api.codes.containsKey("13700000007"));
        type(fresh, R.id.l_pwd, api.codes.get("13700000007"));
        login(fresh);
        Intent setPassword = next(fresh);
        assertEquals("com.velvavan.activity.SetPasswordActivity", setPassword.getComponent().getClassName());
        assertFalse(setPassword.getBooleanExtra("completed_user", true));

        Activity set = open(SetPasswordActivity.class, setPassword);
        type(set, R.id.set_password_et, "fresh123");
        click(set, R.id.set_password_btn);
        assertEquals("com.velvavan.activity.CompleteInformation_activty", next(set).getComponent().getClassName());
        assertEquals("fresh123", api.find("users", "phone", "13700000007").getString("password"));
    }

    @Test
    public void signUpChecksThePhoneAndRegisters() throws Exception {
        Activity reg = open(RegUser.class, null);
        type(reg, R.id.u_num, "13800000001");
        click(reg, R.id.getpgcode);
        waitFor(() -> "用户已经存在".equals(toast()));
        assertEquals("用户已经存在", toast());

        type(reg, R.id.u_num, "13600000006");
        click(reg, R.id.getpgcode);
        waitFor(() -> api.codes.containsKey("13600000006"));
        type(reg, R.id.u_code, api.codes.get("13600000006"));
        type(reg, R.id.u_pwd, "signup12");
        click(reg, R.id.regto);
        assertEquals("com.velvavan.activity.MainActivity", next(reg).getComponent().getClassName());
        assertEquals("signup12", api.find("users", "phone", "13600000006").getString("password"));
        assertEquals("注册成功", toast());
    }

    @Test
    public void weChatSignInLogsInAndAsksForAPassword() throws Exception {
        Activity login = open(Login.class, null);
        System.setProperty("velvavan.signin.Wechat", "wx77,微信同学,http://127.0.0.1/img/wx.png,tok");
        try {
            click(login, R.id.log_wx);
            Intent next = next(login);
            assertEquals("com.velvavan.activity.SetPasswordActivity", next.getComponent().getClassName());
            assertEquals("微信同学", api.find("users", "open_id", "wechat:wx77").getString("nick_name"));
        } finally {
            System.clearProperty("velvavan.signin.Wechat");
        }
    }
}
