package com.velvavan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velvavan.activity.AccountSecurityActivity;
import com.velvavan.activity.ChangePasswordActivity;
import com.velvavan.activity.ChangePhoneActivity;
import com.velvavan.activity.ChangePoneNumActivity;
import com.velvavan.activity.ForgetPwd;
import com.velvavan.activity.ReSetPwd;
import com.velvavan.activity.ResetPasswordActivity;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends AccountTestBase {

    @Test
    public void forgottenPasswordIsResetThroughTheVerifiedCode() throws Exception {
        ForgetPwd forget = open(ForgetPwd.class, null);
        click(forget, R.id.getpgcode);
        assertEquals("手机号不能为空", toast());

        type(forget, R.id.fg_num, "13800000002");
        click(forget, R.id.getpgcode);
        waitFor(() -> api.codes.containsKey("13800000002"));
        type(forget, R.id.fg_code, "000000".equals(api.codes.get("13800000002")) ? "111111" : "000000");
        click(forget, R.id.next);
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals("验证码错误", toast());

        type(forget, R.id.fg_code, api.codes.get("13800000002"));
        click(forget, R.id.next);
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            waitFor(() -> false);
            next = started(forget);
        }
        assertEquals(ReSetPwd.class.getName(), next.getComponent().getClassName());

        ReSetPwd reset = open(ReSetPwd.class, next);
        type(reset, R.id.rs_pwd, "newpass9");
        type(reset, R.id.rs_pwd2, "newpass9");
        click(reset, R.id.rs_commit);
        waitFor(reset::isFinishing);
        assertTrue(reset.isFinishing());
        assertEquals("newpass9", api.find("users", "id", "2").getString("password"));
    }

    @Test
    public void resetScreenFromLoginSetsTheNewPassword() throws Exception {
        ResetPasswordActivity reset = open(ResetPasswordActivity.class, null);
        type(reset, R.id.phone_num_et, "13800000001");
        click(reset, R.id.getcode_tv);
        waitFor(() -> api.codes.containsKey("13800000001"));
        type(reset, R.id.verification_et, "x");
        type(reset, R.id.new_password_et, "reset123");
        click(reset, R.id.cimmit_btn);
        waitFor(() -> "请输入正确的验证码".equals(popup()));
        assertEquals("请输入正确的验证码", popup());

        type(reset, R.id.verification_et, api.codes.get("13800000001"));
        click(reset, R.id.cimmit_btn);
        waitFor(() -> "reset123".equals(api.find("users", "id", "1").getString("password")));
        assertEquals("reset123", api.find("users", "id", "1").getString("password"));
    }

    @Test
    public void accountSecurityChangesPasswordAndPhone() throws Exception {
        loginAs("1");
        AccountSecurityActivity security = open(AccountSecurityActivity.class, null);
        click(security, R.id.account_password_lin);
        ChangePasswordActivity change = open(ChangePasswordActivity.class, started(security));
        type(change, R.id.change_pwd, "change99");
        click(change, R.id.chang_paswd_btn);
        assertEquals("验证码不能为空", toast());
        click(change, R.id.change_getcode_tv);
        waitFor(() -> api.codes.containsKey("13800000001"));
        type(change, R.id.chane_code_et, api.codes.get("13800000001"));
        click(change, R.id.chang_paswd_btn);
        waitFor(change::isFinishing);
        assertTrue(change.isFinishing());
        assertEquals("change99", api.find("users", "id", "1").getString("password"));

        click(security, R.id.account_phone_lin);
        ChangePhoneActivity intro = open(ChangePhoneActivity.class, started(security));
        click(intro, R.id.chang_pnone_btn);
        ChangePoneNumActivity number = open(ChangePoneNumActivity.class, started(intro));
        type(number, R.id.new_phone_et, "13800000002");
        click(number, R.id.affirm_change_getcode_tv);
        waitFor(() -> api.codes.containsKey("13800000002"));
        type(number, R.id.affirm_chane_code_et, api.codes.get("13800000002"));
        click(number, R.id.affirm_chang_phone_btn);
        waitFor(() -> "该手机号已被其他账号绑定".equals(popup()));
        assertEquals("该手机号已被其他账号绑定", popup());

        type(number, R.id.new_phone_et, "13900000009");
        click(number, R.id.affirm_change_getcode_tv);
        waitFor(() -> api.codes.containsKey("13900000009"));
        type(number, R.id.affirm_chane_code_et, api.codes.get("13900000009"));
        click(number, R.id.affirm_chang_phone_btn);
        waitFor(() -> "13900000009".equals(Tools.getSharedPreferencesValues(ctx, "u_phone")));
        assertEquals("13900000009", api.find("users", "id", "1").getString("phone"));
        assertEquals("13900000009", Tools.getSharedPreferencesValues(ctx, "u_phone"));
    }
}
