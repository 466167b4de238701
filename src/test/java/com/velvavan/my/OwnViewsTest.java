package com.velvavan.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvavan.entity.ImagesBean;
import com.velvavan.popuwind.ShowImageDialog;
import com.velvavan.velvavan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app's own views: the post image viewer and the web page view.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnViewsTest {

    /** A page name without http is one of the app's asset pages. */
    @Test
    public void webViewLoadsWebAndAssetPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadWeb web = new LoadWeb(activity);
        web.setUrl("https://www.example.com/a");
        assertEquals("https://www.example.com/a", Shadows.shadowOf(web.mWebView).getLastLoadedUrl());
        web.setUrl("load_fail.html");
        assertEquals("file:///android_asset/load_fail.html", Shadows.shadowOf(web.mWebView).getLastLoadedUrl());
    }

    /** The viewer opens on the tapped picture with its "n/N" counter; a tap on a GIF page closes it. */
    @Test
    public void opensOnTheTappedImageAndATapClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ImagesBean> images = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.gif", "c.jpg"}) {
            ImagesBean image = new ImagesBean();
            image.setId(images.size() + 1);
            image.setOriginal("http://127.0.0.1:9/" + name);
            images.add(image);
        }
        Dialog dialog = ShowImageDialog.showImg(activity, images, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertEquals("2/3", ((TextView) dialog.findViewById(R.id.img_position)).getText().toString());
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.vp);
        assertEquals(1, pager.getCurrentItem());

        View gifPage = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof ImageView) {
                gifPage = pager.getChildAt(i);
            }
        }
        tap(gifPage);
        assertFalse(dialog.isShowing());
    }

    /** A long press on a GIF page still downloading does nothing; a later tap still closes the viewer. */
    @Test
    public void aLongPressWhileLoadingLeavesTheViewerAndATapClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImagesBean image = new ImagesBean();
        image.setOriginal("http://127.0.0.1:9/b.gif");
        List<ImagesBean> images = new ArrayList<>();
        images.add(image);
        Dialog dialog = ShowImageDialog.showImg(activity, images, 0);
        ShadowLooper.idleMainLooper();
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.vp);

        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        pager.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(dialog.isShowing());
        tap(pager);
        assertFalse(dialog.isShowing());
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper(ViewConfiguration.getDoubleTapTimeout() + 100, TimeUnit.MILLISECONDS);
    }
}
