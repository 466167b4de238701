package com.velvavan.articles;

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
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** The API stand-in, the seeded user 1 logged in, and small ways to drive a screen. */
public abstract class ArticlesTestBase {
    protected ApiServer api;
    protected final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void startApi() throws Exception {
        api = ApiServer.startForApp();
        login();
    }

    /** Stores user 1's session as a login would. */
    protected void login() {
        api.tokens.put("test-1", "1");
        ctx.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("Token", "test-1").putString("u_id", "1")
                .putBoolean("isLogin", true).commit();
    }

    @After
    public void stopApi() throws InterruptedException {
        api.stop();
        System.clearProperty("velvavan.api");
        // Image loads that end with the stand-in post to this test's main looper, which is then cleared,
        // not to the next test's.
        Thread.sleep(200);
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent(ctx, type) : intent).setup().get();
    }

    /** Runs the main looper (50 ms of its clock a round) until done holds; answers come from the stand-in on other threads. */
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A few rounds of the main looper, for answers the test does not wait on by name. */
    protected void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the first view under root that shows text (e.g. a dialog's button). */
    protected boolean clickText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            if (clickText(((android.view.ViewGroup) root).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The stand-in's answer to a GET, as the app would read it. */
    protected String get(String path) throws Exception {
        try (InputStream in = new URL(api.url() + "/" + path).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }
}
