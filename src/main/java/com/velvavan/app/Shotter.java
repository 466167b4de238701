package com.velvavan.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;

/**
 * Takes one screenshot through the screen-capture permission (data) and saves it to the gallery.
 */
public class Shotter {
    private final Activity activity;
    private final Intent data;

    public interface OnShotListener {
        void onFinish();
    }

    public Shotter(Activity activity, Intent data) {
        this.activity = activity;
        this.data = data;
    }

    public void startScreenShot(final OnShotListener listener) {
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        final MediaProjection projection = manager == null ? null : manager.getMediaProjection(Activity.RESULT_OK, data);
        if (projection == null) return;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        final int width = dm.widthPixels, height = dm.heightPixels;
        final ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        final VirtualDisplay display = projection.createVirtualDisplay("screen-shot", width, height, dm.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, null);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Image image = reader.acquireLatestImage();
                if (image != null) {
                    Image.Plane plane = image.getPlanes()[0];
                    ByteBuffer buffer = plane.getBuffer();
                    int rowPadding = plane.getRowStride() - plane.getPixelStride() * width;
                    Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / plane.getPixelStride(), height, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(buffer);
                    image.close();
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, String.valueOf(System.currentTimeMillis()), null);
                }
                display.release();
                reader.close();
                projection.stop();
                if (listener != null && image != null) listener.onFinish();
            }
        }, 300);
    }
}
