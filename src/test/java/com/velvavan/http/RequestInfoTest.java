package com.velvavan.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.velvavan.api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestInfoTest {
    private ApiServer api;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        api = ApiServer.startForApp();
    }

    @After
    public void stop() {
        api.stop();
        System.clearProperty("velvavan.api");
    }

    /** Waits on the main looper for the listener's answer: the body, or "failure:<code>". */
    static class Answer extends OhStringCallbackListener {
        String body;
        boolean finished, onMain;

        public void onSuccess(String s) { body = s; onMain = Looper.myLooper() == Looper.getMainLooper(); }
        public void onFailure(int code, String err, Throwable t) { body = "failure:" + code; }
        public void onFinish() { finished = true; }

        JSONObject await() throws InterruptedException {
            for (int i = 0; i < 500 && !finished; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return body == null || body.startsWith("failure") ? JSON.parseObject("{\"failure\":\"" + body + "\"}") : JSON.parseObject(body);
        }
    }

    @Test
    public void smsCodeLoginReachesTheStandIn() throws Exception {
        OhHttpParams params = new OhHttpParams();
        params.put("phone", "13800000001");
        params.put("type", "1");
        Answer sent = new Answer();
        RequestInfo.getPhoneCode(ctx, params, sent);
        assertEquals(true, sent.await().getJSONObject("response").getBoolean("status"));
        assertEquals(true, sent.onMain);

        OhHttpParams wrong = new OhHttpParams();
        wrong.put("phone", "13800000001");
        wrong.put("type", "2");
        wrong.put("code", "x");
        Answer refused = new Answer();
        RequestInfo.login(ctx, wrong, refused);
        assertEquals(1053, (int) refused.await().getInteger("status"));

        wrong.put("code", api.codes.get("13800000001"));
        Answer login = new Answer();
        RequestInfo.login(ctx, wrong, login);
        JSONObject response = login.await().getJSONObject("response");
        assertEquals("1", response.getString("user_id"));
        assertNotNull(response.getString("token"));
    }

    @Test
    public void aHostTheCodeNamesIsRedirectedAndUnknownPathsFail() throws Exception {
        Answer branches = new Answer();
        RequestInfo.initDoGet(ctx, "https://www.service.example/api/v1.2.7/tools/branch_lists", branches);
        assertEquals("成都", branches.await().getJSONArray("response").getJSONObject(0).getString("name"));

        Answer missing = new Answer();
        RequestInfo.initDoGet(ctx, "https://www.service.example/api/v1.2.7/no/such/path", missing);
        assertEquals("failure:404", missing.await().getString("failure"));
    }
}
