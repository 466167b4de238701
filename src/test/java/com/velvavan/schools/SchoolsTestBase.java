package com.velvavan.schools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.velvavan.api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The API stand-in and small ways to drive the school screens. */
public abstract class SchoolsTestBase {
    protected ApiServer api;
    protected final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void startApi() throws Exception {
        api = ApiServer.startForApp();
    }

    @After
    public void stopApi() {
        api.stop();
        System.clearProperty("velvavan.api");
    }

    protected void loginAs(String id) {
        String token = "test-" + id;
        api.tokens.put(token, id);
        ctx.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("Token", token).putString("u_id", id).commit();
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent(ctx, type) : intent).setup().get();
    }

    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
