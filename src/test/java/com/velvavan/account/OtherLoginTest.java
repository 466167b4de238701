package com.velvavan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSONObject;
import com.velvavan.activity.BindOther;
import com.velvavan.velvavan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherLoginTest extends AccountTestBase {

    @After
    public void signOut() {
        System.clearProperty("velvavan.signin.SinaWeibo");
    }

    @Test
    public void bindOtherSendsTheWeiboAccount() throws Exception {
        BindOther bind = open(BindOther.class, null);
        click(bind, R.id.bindother_sina);
        waitFor(() -> "授权失败".equals(toast()));
        assertEquals("授权失败", toast());

        System.setProperty("velvavan.signin.SinaWeibo", "wb42,微博同学,http://127.0.0.1/img/wb.png,tok");
        click(bind, R.id.bindother_sina);
        waitFor(() -> api.find("users", "open_id", "SinaWeibo:wb42") != null);
        JSONObject user = api.find("users", "open_id", "SinaWeibo:wb42");
        assertNotNull(user);
        assertEquals("微博同学", user.getString("nick_name"));
    }
}
