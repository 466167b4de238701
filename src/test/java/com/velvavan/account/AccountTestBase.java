package com.velvavan.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvavan.api.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The API stand-in, a logged-in user, and small ways to drive a screen. */
public abstract class AccountTestBase {
    protected ApiServer api;
    protected final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void startApi() throws Exception {
        api = ApiServer.startForApp();
    }

    @After
    public void stopApi() throws InterruptedException {
        api.stop();
        System.clearProperty("velvavan.api");
        // This test's screens stay subscribed to the IM EventBus; a later test's posts must not reach them.
        io.rong.eventbus.EventBus.getDefault().reset();
        // Image loads that end with the stand-in post to this test's main looper, which is then cleared,
        // not to the next test's.
        Thread.sleep(200);
    }

    /** Stores a session for the seeded user as a login would. */
    protected void loginAs(String id) {
        String token = "test-" + id;
        api.tokens.put(token, id);
        ctx.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("Token", token).putString("u_id", id)
                .putString("u_phone", api.find("users", "id", id).getString("phone")).commit();
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent(ctx, type) : intent).setup().get();
    }

    /** Runs the main looper until done holds (answers come from the stand-in on other threads). */
    protected void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for about ms, letting answers already on their way arrive. */
    protected void settle(int ms) throws InterruptedException {
        for (int i = 0; i < ms / 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the latest popup (HintMessagePopWindows), or null. */
    protected String popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p == null) return null;
        return p.getContentView() instanceof TextView ? ((TextView) p.getContentView()).getText().toString()
                : texts(p.getContentView());
    }

    private String texts(android.view.View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Answers the screen's last startActivityForResult as the started screen would. */
    protected void answer(Activity a, Intent data) {
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, data);
    }

    protected Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
