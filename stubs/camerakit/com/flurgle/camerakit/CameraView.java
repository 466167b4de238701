// Stand-in for CameraKit: a camera view with no camera device; taking a picture while started hands
// the listener a plain grey JPEG of the view's size
package com.flurgle.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;

public class CameraView extends FrameLayout {
    private CameraListener listener;
    private boolean started;
    private int facing = CameraKit.Constants.FACING_BACK;
    private int flash = CameraKit.Constants.FLASH_OFF;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setCameraListener(CameraListener cameraListener) {
        listener = cameraListener;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public int toggleFacing() {
        facing = facing == CameraKit.Constants.FACING_BACK ? CameraKit.Constants.FACING_FRONT : CameraKit.Constants.FACING_BACK;
        return facing;
    }

    public int toggleFlash() {
        if (flash == CameraKit.Constants.FLASH_OFF) {
            flash = CameraKit.Constants.FLASH_ON;
        } else if (flash == CameraKit.Constants.FLASH_ON) {
            flash = CameraKit.Constants.FLASH_AUTO;
        } else {
            flash = CameraKit.Constants.FLASH_OFF;
        }
        return flash;
    }

    public void captureImage() {
        if (!started) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 640), Math.max(getHeight(), 480), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPictureTaken(out.toByteArray());
                }
            }
        });
    }
}
