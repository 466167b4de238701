package com.velvavan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velvavan.activity.ForgetPwd;
import com.velvavan.activity.ReSetPwd;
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
}
