/*
 * Shows a full-screen menu of ways to start a post and checks login before any of them except
 * close. The menu leads to a picture picker, a text or question composer, or the system camera.
 * For the camera path, photo() creates a timestamped file under DCIM, stores its path in the path
 * field and passes the camera app a FileProvider URI. onActivityResult then adds that path to the
 * shared Bimp.drr list and opens the composer. The path field is saved with the instance state, so
 * the result handler can still find the file if the activity is recreated.
 */
package com.velvavan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvavan.activity.textpic.Bimp;
import com.velvavan.activity.textpic.PublishedActivity;
import com.velvavan.activity.textpic.TestPicActivity;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import java.io.File;

public class ReleaseActivity extends Activity {
    public static final int TAKE_PICTURE=0;
    public static final int FROM_RELEASE=300;
    /**
     * Holds the absolute path the camera was told to write to, and stays empty until photo() runs.
     */
    private String path="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_release);
        ButterKnife.bind(this);
        // Restores the pending photo path when the activity is recreated, so a capture started
        // before that can still be matched in onActivityResult.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("path", "");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", path);
    }

    private void initWindow() {
        // requestWindowFeature must run before setContentView, which is why onCreate calls
        // initWindow first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @OnClick(R.id.rl_release_camera)
    public void camera(View view){
        if (Login.checkLogin(this)) {
            // If the camera permission is not yet granted, this call only requests it with code 0
            // and does not launch the camera.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA}, 0);
            } else {
                photo();
            }
        }

    }
    @OnClick(R.id.rl_release_photo)
    public void release(View view){
        if(Login.checkLogin(this)){
            // Limits the picker to nine photos before opening it.
            Bimp.setSelectMaxPhoto(9);
            Intent intent=new Intent(this, TestPicActivity.class);
            this.startActivity(intent);
        }
    }
    @OnClick(R.id.rl_release_text)
    public void text(View view){
        if(Login.checkLogin(this)){
            // The text and question entries open the same composer and differ only by their extra:
            // sendType 1 here, and releaseType 300 for questions.
            Intent intent=new Intent(this, PublishedActivity.class).putExtra("sendType", 1);
            this.startActivity(intent);
        }
    }
    @OnClick(R.id.rl_release_question)
    public void question(View view){
        if(Login.checkLogin(this)){
            Intent intent=new Intent(this, PublishedActivity.class).putExtra("releaseType",FROM_RELEASE);
            this.startActivity(intent);
        }
    }
    @OnClick(R.id.iv_release_close)
    public void close(View view){
        this.finish();
    }




    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the slide-down exit animation replaces the default one on
        // every finish, including the close button.
        this.overridePendingTransition(R.anim.slide_bottom_in, R.anim.silde_bottom_out);
    }

    //相机
    public void photo(){

        String state = Environment.getExternalStorageState();
        if(getPackageManager().checkPermission(Manifest.permission.CAMERA, "packageName") == PackageManager.PERMISSION_GRANTED){
        }
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Naming the file after the current milliseconds gives each capture its own file.
                File mCurrentPhotoFile=new File(dir,System.currentTimeMillis() + ".jpg");
                path=mCurrentPhotoFile.getPath();
                Intent getAlbum = new Intent("android.media.action.IMAGE_CAPTURE", null);
                // getUriForFile throws if this authority's configured paths don't cover the file,
                // and that exception lands in the catch below together with a missing camera app.
                Uri contentUri = FileProvider.getUriForFile(this, "com.velvavan.velvavan.FileProvider", mCurrentPhotoFile);
                getAlbum.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                startActivityForResult(getAlbum, TAKE_PICTURE);
            }catch (Exception e){
                Tools.showToast(this,"未找到系统相机程序");
            }
        }else{
            Toast.makeText(this, "没有sd卡", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes other than TAKE_PICTURE are ignored.
        switch (requestCode) {
            case TAKE_PICTURE:
                // Cancelled shots and a full 9-photo list are dropped.
                if (Bimp.drr.size() < 9 && resultCode == RESULT_OK) {
                    // The existence check skips a RESULT_OK where nothing was written at path. A
                    // path that passes joins Bimp.drr, which the composer opened next shares.
                    if(new File(path).exists()){
                        Bimp.drr.add(path);
                        Intent intent=new Intent(this, PublishedActivity.class);
                        this.startActivity(intent);
                    }
                }
                break;
        }
    }
}
