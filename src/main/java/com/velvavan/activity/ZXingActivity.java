/*
 * Shows the current user's QR code card, with avatar, gender icon, name and school line, built
 * from a record passed in the launching intent. The window is transparent and does not dim what
 * lies behind it. The more icon opens a bottom dialog whose one action saves the card. That action
 * copies the copy_linear area through its drawing cache and writes it to external storage and the
 * gallery. On API 21 and later it also asks the system for screen capture, and onActivityResult
 * passes an approved result to Shotter, which shows a tip and closes the screen when it finishes.
 */
package com.velvavan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velvavan.app.Shotter;
import com.velvavan.entity.privileged.UserinfoBean;
import com.velvavan.my.MyDialog;
import com.velvavan.my.RoundImageView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.zxingutil.ZxingUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ZXingActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Request code for the screen-capture prompt, matched again in onActivityResult.
     */
    public static final int REQUEST_MEDIA_PROJECTION = 10387;

    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;

    @Bind(R.id.title_name_TV)
    TextView titleNameTV;

    @Bind(R.id.consult_TV)
    TextView consultTV;
    @Bind(R.id.more_IV)
    ImageView moreIV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.iv_zxing_head)
    ImageView ivZxingHead;
    @Bind(R.id.zx_sex)
    RoundImageView zxSex;
    @Bind(R.id.zx_name_tv)
    TextView zxNameTv;
    @Bind(R.id.zx_content_tv)
    TextView zxContentTv;
    @Bind(R.id.iv_userssetting_zxing)
    ImageView ivUserssettingZxing;
    @Bind(R.id.copy_linear)
    LinearLayout copy_linear;
    /**
     * The chooser view and its dialog are built on the first open and reused afterwards.
     */
    private View phontoView;
    private MyDialog photoDialog;
    @Bind(R.id.title_systembar1)
    View titleSystembar1;

    /**
     * Taken from the "record" intent extra. When it is null, the QR image, avatar, gender, name
     * and school line stay unset.
     */
    private UserinfoBean.ResponseBean.RecordBean record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView. bind must run before
        // addOnclick and initZxing, since both use the bound fields.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fully transparent background with no dimming behind the window.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().setDimAmount(0);
        setContentView(R.layout.activity_zxing);
        ButterKnife.bind(this);
        addOnclick();
        initZxing();
    }

    void initZxing(){
        // The extra system bar view is shown only above API 21, so from API 22 on.
        if(Build.VERSION.SDK_INT > 21){
            titleSystembar1.setVisibility(View.VISIBLE);
        }else {
            titleSystembar1.setVisibility(View.GONE);
        }
        consultTV.setVisibility(View.GONE);
        record=(UserinfoBean.ResponseBean.RecordBean) getIntent().getSerializableExtra("record");
        titleNameTV.setText("我的二维码");
        // Builds the QR image and picks the gender icon and avatar placeholder from the record.
        if(record!=null){
            // The QR payload is "velvavan" followed by the record id, drawn at 600 by 600 pixels.
            // For example, id 42 encodes "velvavan42".
            Bitmap bitmap= ZxingUtil.generateBitmap("velvavan"+record.getId(),600,600);
            ivUserssettingZxing.setImageBitmap(bitmap);
            // Concatenating with "" gives a String. A value of "2" selects the boy icon and the
            // man placeholder, and any other value selects the girl icon and the woman
            // placeholder.
            String gender = record.getGender()+"";
            if(gender!=null&&gender.isEmpty()==false) {
                zxSex.setVisibility(View.VISIBLE);
                if (gender.equals("2")) {
                    zxSex.setImageResource(io.rong.callkit.R.drawable.icon_boy);
                    Glide.with(this).load(record.getAvatar_url()).placeholder(R.drawable.user_man_head).into(ivZxingHead);
                } else {
                    zxSex.setImageResource(io.rong.callkit.R.drawable.icon_girl);
                    Glide.with(this).load(record.getAvatar_url()).placeholder(R.drawable.user_woman_head).into(ivZxingHead);
                }
            }else {
                zxSex.setVisibility(View.GONE);
            }
        }
        if(record!=null){
            zxNameTv.setText(record.getNick_name()+"");
            // Builds "school | major", two spaces, the admission year followed by 级, then the
            // degree.
            zxContentTv.setText(record.getSchool_name()+" | "+record.getMajor()+"  "+record.getAdmission_year()+"级"+record.getDegree());
        }
        moreIV.setImageResource(R.drawable.morefunction);
        moreIV.setVisibility(View.VISIBLE);
    }
    void addOnclick(){
        contentHeaderLeftImg.setOnClickListener(this);
        moreIV.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.more_IV:
                openSex();
                break;
        }

    }

    private void openSex() {

        // The view is inflated once. Later calls only show the dialog again.
        if (phontoView == null) {
            phontoView = LayoutInflater.from(this).inflate(R.layout.choose_photo, null);
            TextView albumButton = (TextView) phontoView
                    .findViewById(R.id.choose_album);
            TextView camButton = (TextView) phontoView
                    .findViewById(R.id.choose_cam);
            TextView cancelButton = (TextView) phontoView.findViewById(R.id
                    .choose_cancel);
            View choose_view = phontoView.findViewById(R.id.choose_view);
            // The album entry is relabelled as the save action, and the camera entry and divider
            // are hidden, leaving save and cancel.
            albumButton.setText("保存图片");
            camButton.setVisibility(View.GONE);
            choose_view.setVisibility(View.GONE);
            albumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the chooser first, then saves copy_linear, which holds the QR card.
                    photoDialog.cancel();
                    requestScreenShot(copy_linear);
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    photoDialog.cancel();
                }
            });
        }
        showPhotoDialog(phontoView);
    }


    private void showPhotoDialog(View v) {
        // The dialog is created once, with the first view passed in. Later calls ignore v and just
        // show it again. The blur flag is set on the activity's window, not on the dialog.
        if (null == photoDialog) {
            photoDialog = new MyDialog(this, R.style.fulldialog);
            WindowManager.LayoutParams lp = photoDialog.getWindow()
                    .getAttributes();
            lp.gravity = Gravity.BOTTOM;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                    WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            photoDialog.getWindow().setAttributes(lp);
            photoDialog.setView(v);
        }
        photoDialog.show();
    }


    /**
     * Saves the card as an image. On API 21 and later it also starts the system screen-capture
     * prompt.
     */
    public  void requestScreenShot(View mLayoutSource) {
        //截屏
        mLayoutSource.setDrawingCacheEnabled(true);
        Bitmap tBitmap = mLayoutSource.getDrawingCache();
        // The cached bitmap is copied before the cache is turned off, because turning it off
        // releases the bitmap that getDrawingCache returned.
        tBitmap = Bitmap.createBitmap(tBitmap);
        mLayoutSource.setDrawingCacheEnabled(false);
        // The capture prompt's answer arrives later, in onActivityResult. Below API 21 only a tip
        // is shown.
        if (Build.VERSION.SDK_INT >= 21) {
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
            startActivityForResult(captureIntent, REQUEST_MEDIA_PROJECTION);
        } else {
            toast("版本过低,无法截屏");
        }
        // Runs on every API level, right after the prompt is started and before any answer
        // arrives.
        saveImageToGallery(this,tBitmap);
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_MEDIA_PROJECTION:
                // Only an approved result with data starts Shotter. Its finish callback shows a
                // saved tip and closes the screen. A denied prompt leaves the screen open.
                if (resultCode == RESULT_OK && data != null) {
                    Shotter shotter = new Shotter(ZXingActivity.this, data);
                    shotter.startScreenShot(new Shotter.OnShotListener() {
                        @Override
                        public void onFinish() {
                            toast("保存成功");
                            finish();
                        }
                    });
                }
                // Returns for this code. Any other request code gets only the superclass handling.
                return;
        }
    }

    /**
     * Writes a JPEG at quality 100 named by the current time in milliseconds into "formats" on
     * external storage. It then registers the file with MediaStore, and broadcasts a scan only if
     * that registration does not succeed. Failures
     * are only logged, and the later steps still run.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // A "formats" folder at the root of external storage. mkdir creates only this last level.
        String SDPATH = Environment.getExternalStorageDirectory()
                + "/formats/";
        File appDir = new File(SDPATH);
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        // This path is only logged. The file actually written takes its name from a second clock
        // read below, which can differ.
        String path = new File(appDir,
                String.valueOf(System.currentTimeMillis()) + ".jpg")
                .getPath();
        Log.v("test", "path==" + path);


        // 首先保存图片
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // finally closes the stream even when compress or flush throws.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 其次把文件插入到系统图库
        String inserted = null;
        try {
            // insertImage copies the file into MediaStore and returns null when no entry is made.
            // A null result triggers the scan broadcast below.
            inserted = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        if (inserted == null) {
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                    + file.getPath())));
        }

    }


}
