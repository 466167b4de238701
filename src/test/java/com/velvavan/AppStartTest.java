package com.velvavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvavan.api.ApiServer;
import com.velvavan.db.Table_Local;
import com.velvavan.utils.Tools;
import com.velvavan.velvavan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the app runs in Robolectric against the API stand-in, from the manifest's launcher into MainActivity,
 * on a first run (the guide pages) and on a later run (the splash ad and its countdown), and a PNG of each screen
 * shown goes to target/screens/. Run it alone with mvn -B test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private ApiServer api;

    @Before
    public void start() throws Exception {
        api = ApiServer.startForApp();
    }

    @After
    public void stop() {
        api.stop();
        endProcess();
    }

    /** The process ends: the next launch starts without the database helper of the last one. */
    @BeforeClass
    public static void endProcess() {
        Table_Local.setDatabase(null);
        Table_Local.sqlHelper = null;
    }

    @Test
    public void firstRunShowsTheGuideThenTheTabs() throws Exception {
        Activity loading = launch(launcher(), "AppLoading-guide");
        ViewPager pager = (ViewPager) loading.findViewById(R.id.load_pager);
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i, false);
            settle();
            shoot(loading, "AppLoading-guide" + i);
        }
        loading.findViewById(R.id.toApp).performClick();
        showTabs(launch(next(loading), "MainActivity"));
    }

    @Test
    public void laterRunShowsTheAdThenTheTabs() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("frist", 0).edit().putBoolean("is", false).commit();
        Activity loading = launch(launcher(), "AppLoading-ad");
        assertEquals(View.VISIBLE, loading.findViewById(R.id.f_load_gg).getVisibility());
        showTabs(launch(next(loading), "MainActivity-later"));
    }

    @Test
    public void laterLaunchOfThisVersionRegistersTheDeviceAndSavesTheChannels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("frist", 0).edit().putBoolean("is", false).commit();
        Tools.setSpBooleanValues(app, "canch", Tools.getAppVersion(app), true);
        Activity loading = launch(launcher(), "AppLoading-later");
        Intent next = next(loading);
        for (int i = 0; i < 100 && (Tools.getSharedPreferencesValues(app, "u_clientid") == null
                || Tools.getXmlCanchValues(app, "pindaoversion") == null); i++) settle();
        assertEquals(api.find("devices", "channel", "official").getString("id"), Tools.getSharedPreferencesValues(app, "u_clientid"));

        Activity main = launch(next, "MainActivity-channels");
        ((ViewGroup) main.findViewById(R.id.main_tabs)).getChildAt(1).performClick();
        settle();
        shoot(main, "MainActivity-channels-tab1");
        ViewGroup columns = (ViewGroup) main.findViewById(R.id.news_column_content);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < columns.getChildCount(); i++) names.add(((TextView) columns.getChildAt(i)).getText().toString());
        assertTrue(names.toString(), names.contains("签证指南"));
    }

    @Test
    public void aStorageRequestThePlatformCancelsLeavesTheLoadingScreenOpen() throws Exception {
        Activity loading = launch(launcher(), "AppLoading-cancelled");
        loading.onRequestPermissionsResult(3, new String[0], new int[0]);
        assertFalse(loading.isFinishing());
    }

    @Test
    public void aLaunchThatMayNotReadTheDeviceIdStillRegistersTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        launch(launcher(), "AppLoading-no-device-id");
        for (int i = 0; i < 100 && Tools.getSharedPreferencesValues(app, "u_clientid") == null; i++) settle();
        assertEquals(api.find("devices", "channel", "official").getString("id"), Tools.getSharedPreferencesValues(app, "u_clientid"));
    }

    private Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    private void showTabs(Activity main) throws Exception {
        assertEquals("MainActivity", main.getClass().getSimpleName());
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tabs);
        assertEquals(5, tabs.getChildCount());
        for (int i = 0; i < 5; i++) {
            tabs.getChildAt(i).performClick();
            assertTrue(tabs.getChildAt(i).isSelected());
            settle();
            shoot(main, main.getClass().getSimpleName() + "-tab" + i);
        }
    }

    private Activity launch(Intent intent, String name) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        shoot(activity, name);
        return activity;
    }

    /** The next screen the activity starts; permission requests and the like (no component) are passed over. */
    private Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(30);
            }
        }
        assertNotNull("no next screen", null);
        return null;
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void shoot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
