/*
 * Runs a full-screen camera screen that is started for a result, and the launching intent must
 * carry a file path under MediaStore.EXTRA_OUTPUT. The CameraView is started in onResume and
 * stopped in onPause. Buttons capture a photo, switch lens and cycle the flash. When a picture
 * arrives, onPictureTaken writes its bytes to that path and posts a message to mHandler, which
 * returns the same path to the caller and finishes.
 */
package com.velvavan.parent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurgle.camerakit.CameraKit;
import com.flurgle.camerakit.CameraListener;
import com.flurgle.camerakit.CameraView;
import com.velvavan.my.FocusMarkerLayout;
import com.velvavan.velvavan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CamerActivity extends AppCompatActivity {
    private CameraView cameraView;
    private ImageButton capturePhoto;
    private ImageButton toggleCamera;
    private ImageButton toggleFlash;
    private FocusMarkerLayout focusMarker;
    private int mCameraWidth;
    private int mCameraHeight;
    private TextView title_name_TV, consult_TV;
    private ImageView more_IV;
    private View title_systembar1;
    /**
     * Created with no Looper argument, so it runs on the thread that builds the activity, which is
     * the main thread. dispatchMessage ignores what the message holds: any message sets result
     * code 0 with the output path copied from the launching intent, then closes the screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            setResult(0, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, getIntent().getExtras().getString(MediaStore.EXTRA_OUTPUT)));
            finish();
        }
    };
    private ImageView content_header_left_img;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the no-title feature to be requested before setContentView, which is
        // why this step comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camer);
        cameraView = (CameraView) findViewById(R.id.camera);
        capturePhoto = (ImageButton) findViewById(R.id.capturePhoto);
        toggleCamera = (ImageButton) findViewById(R.id.toggleCamera);
        toggleFlash = (ImageButton) findViewById(R.id.toggleFlash);
        focusMarker = (FocusMarkerLayout) findViewById(R.id.focusMarker);
        title_name_TV = (TextView) findViewById(R.id.title_name_TV);
        consult_TV = (TextView) findViewById(R.id.consult_TV);
        title_systembar1 = findViewById(R.id.title_systembar1);
        more_IV = (ImageView) findViewById(R.id.more_IV);
        content_header_left_img = (ImageView) findViewById(R.id.content_header_left_img);
        // Trims the shared title bar to a back button and a caption. The system-bar spacer is
        // removed from the layout, while the two right-hand items stay invisible but keep their
        // space.
        title_systembar1.setVisibility(View.GONE);
        consult_TV.setVisibility(View.INVISIBLE);
        more_IV.setVisibility(View.INVISIBLE);
        title_name_TV.setText("相机");
        content_header_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller gets no output path back.
                finish();
            }
        });
        cameraView.setCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(byte[] picture) {
                super.onPictureTaken(picture);
                // Throws if the launching intent has no extras. The path is read again here rather
                // than kept in a field.
                File file = new File(getIntent().getExtras().getString(MediaStore.EXTRA_OUTPUT));
                OutputStream os = null;
                // A failed open or write is swallowed, and the finally block closes the stream if
                // it was opened.
                try {
                    os = (new FileOutputStream(file));
                    os.write(picture);
                    os.close();
                } catch (IOException e) {
                    // Ignore
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            // Ignore
                        }
                    }
                }
                // Sent whether or not the write succeeded, so the caller gets the path back each
                // time this method completes and must check the file itself.
                mHandler.sendEmptyMessage(147);
            }
        });

        capturePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only requests a capture; the bytes arrive later through onPictureTaken.
                cameraView.captureImage();
            }
        });

        toggleCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleFacing returns the facing now in use, and a toast names it. Any other
                // returned value shows no toast.
                switch (cameraView.toggleFacing()) {
                    case CameraKit.Constants.FACING_BACK:
                        Toast.makeText(CamerActivity.this, "Switched to back camera!", Toast.LENGTH_SHORT).show();
                        break;

                    case CameraKit.Constants.FACING_FRONT:
                        Toast.makeText(CamerActivity.this, "Switched to front camera!", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        toggleFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern for the flash: the returned mode picks one of three toasts.
                switch (cameraView.toggleFlash()) {
                    case CameraKit.Constants.FLASH_OFF:
                        Toast.makeText(CamerActivity.this, "Flash off!", Toast.LENGTH_SHORT).show();
                        break;

                    case CameraKit.Constants.FLASH_ON:
                        Toast.makeText(CamerActivity.this, "Flash on!", Toast.LENGTH_SHORT).show();
                        break;

                    case CameraKit.Constants.FLASH_AUTO:
                        Toast.makeText(CamerActivity.this, "Flash auto!", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

        focusMarker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // The focus marker is placed at the touch point, and returning false leaves the
                // touch unconsumed so it is passed on.
                focusMarker.focus(motionEvent.getX(), motionEvent.getY());
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera runs only while the activity is in the foreground, and is paired with stop in
        // onPause.
        cameraView.start();
    }

    @Override
    protected void onPause() {
        // Stopped before super.onPause, the reverse of onResume, where start comes after
        // super.onResume.
        cameraView.stop();
        super.onPause();
    }
}
