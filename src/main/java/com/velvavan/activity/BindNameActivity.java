/*
 * Lets a user finish a profile by choosing a nickname, a gender and an avatar, then submitting
 * them with school details taken from the launching Intent. The avatar goes from the camera or
 * gallery through UCrop to a Base64 upload. The returned image URL is passed to handler, which
 * shows it, sets haveUicon and stores it in the "login" preferences. Nickname and gender are also
 * saved there as they change, and initDate reads them back. A successful submit finishes every
 * activity in AppApplication.activitielist and starts MainActivity. The photo chooser and the
 * nickname dialog share phontoView and photoDialog.
 */
package com.velvavan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.app.AppApplication;
import com.velvavan.data.Data;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.CamerActivity;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class BindNameActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.title_systembar)
    View titleSystembar;
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.bind_name_submit_TV)
    Button bindNameSubmitTV;
    @Bind(R.id.head_name_TV)
    TextView headNameTV;
    @Bind(R.id.name_us_icon)
    RoundImageView usIcon;
    @Bind(R.id.name_head_linear)
    RelativeLayout nameHeadLinear;
    @Bind(R.id.bind_name_TV)
    TextView bindNameTV;
    @Bind(R.id.bind_name_EditT)
    TextView bindNameEditT;
    @Bind(R.id.bind_phone_linear)
    LinearLayout bindPhoneLinear;
    @Bind(R.id.bind_sex_TV)
    TextView bindSexTV;
    @Bind(R.id.bind_top_Rela)
    RelativeLayout bindTopRela;
    @Bind(R.id.man_linearlayout)
    LinearLayout man_linearlayout;
    @Bind(R.id.wman_linearlayout)
    LinearLayout wman_linearlayout;
    @Bind(R.id.name_woman_iv)
    ImageView name_woman_iv;
    @Bind(R.id.name_woman_tv)
    TextView name_woman_tv;
    @Bind(R.id.name_man_tv)
    TextView name_man_tv;
    @Bind(R.id.name_man_iv)
    ImageView name_man_iv;
    public Activity activity;
    /**
     * Holds the content view of whichever dialog was built last. openPhoto and openNameOrSignature
     * both fill it, so onClick clears it before opening either one.
     */
    private View phontoView;
    /**
     * Dialog that wraps phontoView. The dialogs' click lambdas read this field at click time, so
     * they cancel whichever dialog is current.
     */
    private   MyDialog photoDialog;
    /**
     * File the in-app camera is asked to write to. onActivityResult crops it only when the file
     * exists.
     */
    private String path = "";

    public MyDialog alertDialog;
    public LayoutInflater inflater;
    public Animation operatingAnim;
    /**
     * Request code for CamerActivity. It has no case in the resultCode switch and is handled only
     * by the check before it.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_CROP_DATA = 3022;
    private static final int CAMERA_WITH_DATA = 3023;
    private static final int CHANGE_SCHOOL_TYPE = 0x0000B583;
    private File PHOTO_DIR = null;
    private File mCurrentPhotoFile;
    private String mFileName;
    private String school_id;
    private String nick_name;
    private String empty = "";
    private String admission_year;
    private String degree;
    private String major;
    private String college;
    private String user_id;
    InputMethodManager manager1;
    private RequestManager requestManager;
    /**
     * Gender code sent on submit: "2" when the man option is selected, "1" for the woman option,
     * which is also the default.
     */
    private String gender="1";
    /**
     * Becomes true once an avatar URL is known, either restored from preferences or returned by an
     * upload. Submit refuses to proceed while it is false.
     */
    private boolean haveUicon=false;
    /**
     * addOnclick must run before initDate because it creates requestManager, which initDate uses
     * to load a saved avatar. Adding this activity to activitielist lets a successful submit
     * finish it together with the other activities in the list.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindnameactivity);
        ButterKnife.bind(this);
        manager1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        addOnclick();
        initDate();
        AppApplication.activitielist.add(this);
    }

    @Override
    protected void onDestroy() {
        // Keeps the shared list from holding a destroyed activity. After a successful submit the
        // list was already cleared, so this removal finds nothing.
        AppApplication.activitielist.remove(this);
        super.onDestroy();
    }


    void initDate(){
        // Any of these extras may be absent and stay null. getHttpcompletMessage concatenates them
        // with an empty string, so a missing degree is sent as the text "null".
        school_id = getIntent().getStringExtra("school_id");
        admission_year = getIntent().getStringExtra("admission_year");
        degree = getIntent().getStringExtra("degree");
        major = getIntent().getStringExtra("major");
        // A stored avatar URL counts as an uploaded avatar, so the user can submit without
        // uploading again.
        if (Tools.getSpValues(BindNameActivity.this, "login", "bindusIcon") != null && !"".equals(Tools.getSpValues(BindNameActivity.this, "login", "bindusIcon"))) {
            requestManager.load(Tools.getSpValues(BindNameActivity.this, "login", "bindusIcon")).into(usIcon);
            haveUicon=true;

        }

        // Gender is only restored when a nickname was saved too. Without one, the default "1" and
        // the layout's initial styling remain.
        if (Tools.getSpValues(BindNameActivity.this, "login", "nick_name") != null && !"".equals(Tools.getSpValues(BindNameActivity.this, "login", "nick_name"))) {
            nick_name = Tools.getSpValues(BindNameActivity.this, "login", "nick_name");
            bindNameEditT.setText( "" + nick_name);
            // If no gender was stored, gender becomes null here and the else branch styles the
            // woman option as selected. getHttpcompletMessage later turns null or empty back into
            // "1".
            gender= Tools.getSpValues(BindNameActivity.this, "login", "gender");
            if("2".equals(gender)){
                name_man_iv.setImageResource(R.drawable.name_man_chclike);
                name_man_tv.setTextColor(Color.parseColor("#FFFFFF"));
                man_linearlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.boder_login_blue_left));
                name_woman_iv.setImageResource(R.drawable.name_wman_check);
                name_woman_tv.setTextColor(Color.parseColor("#9b9b9b"));
                wman_linearlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.boder_login_white_right));
            }else {
                name_man_iv.setImageResource(R.drawable.name_man_chclike);
                name_man_tv.setTextColor(Color.parseColor("#9b9b9b"));
                man_linearlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.boder_login_white_left));
                name_woman_iv.setImageResource(R.drawable.name_wman_nor);
                name_woman_tv.setTextColor(Color.parseColor("#ffffff"));
                wman_linearlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.boder_login_grine_right));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, giving the top bar a white background at 90% opacity.
        bindTopRela.setBackgroundColor(getResources().getColor(io.rong.imkit.R.color.white));
        bindTopRela.setAlpha(0.9f);
    }

    /**
     * Also sets activity and requestManager, which initDate, startCropActivity and the upload and
     * submit callbacks depend on.
     */
    void addOnclick() {
        activity = this;
        requestManager = Glide.with(activity);
        man_linearlayout.setOnClickListener(this);
        wman_linearlayout.setOnClickListener(this);
        contentHeaderLeftImg.setOnClickListener(this);
        usIcon.setOnClickListener(this);
        bindPhoneLinear.setOnClickListener(this);
        bindNameSubmitTV.setOnClickListener(this);


    }

    /**
     * The activity only receives touches that no view consumed, so this hides the keyboard when
     * the user taps empty space. The focus and window-token checks skip the call when no focused
     * view is attached.
     */
    public boolean onTouchEvent(MotionEvent event){  //软键盘点击空白收回
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            if(getCurrentFocus() != null){
                if(getCurrentFocus().getWindowToken()!=null){
                    manager1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.name_us_icon:
                // Dropping the shared view and dialog forces openPhoto to build the photo chooser,
                // instead of reusing a nickname dialog built earlier.
                if(photoDialog!=null){
                    phontoView=null;
                    photoDialog=null;
                }
                openPhoto();
                break;
            case R.id.bind_phone_linear:
                if(photoDialog!=null){
                    phontoView=null;
                    photoDialog=null;
                }
                openNameOrSignature();
                break;
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.bind_name_submit_TV:
                // The checks run in order, nickname first and then avatar, so a blank nickname is
                // reported even when no avatar exists either.
                if (bindNameEditT.getText().toString().trim().length() > 0) {
                    if (haveUicon){
                        getHttpcompletMessage();
                    }else {
                        Tools.showToast(this, "请上传头像");

                    }
                } else {
                    Tools.showToast(this, "请输入昵称");
                }
                break;
            case R.id.man_linearlayout:
                // Selecting the man option stores "2" in both the field and preferences, and
                // restyles both options so only this one looks selected. The woman case mirrors it
                // with "1".
                gender="2";
                name_man_iv.setImageResource(R.drawable.name_man_chclike);
                name_man_tv.setTextColor(Color.parseColor("#FFFFFF"));
                man_linearlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.boder_login_blue_left));
                name_woman_iv.setImageResource(R.drawable.name_wman_check);
                name_woman_tv.setTextColor(Color.parseColor("#9b9b9b"));
                wman_linearlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.boder_login_white_right));
                Tools.setSpValues(this,"login","gender","2");
                break;
            case R.id.wman_linearlayout:
                gender="1";
                name_man_iv.setImageResource(R.drawable.name_man_chclike);
                name_man_tv.setTextColor(Color.parseColor("#9b9b9b"));
                man_linearlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.boder_login_white_left));
                name_woman_iv.setImageResource(R.drawable.name_wman_nor);
                name_woman_tv.setTextColor(Color.parseColor("#ffffff"));
                wman_linearlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.boder_login_grine_right));
                Tools.setSpValues(this,"login","gender","1");
                break;
        }
    }

    private void openPhoto() {
        // The chooser is built only while phontoView is null. onClick, the only caller, always
        // clears it first, so the chooser is rebuilt on each open.
        if (phontoView == null) {
            phontoView=LayoutInflater.from(this).inflate(R.layout.choose_photo, null);
            TextView albumButton = (TextView)phontoView. findViewById(R.id.choose_album);
            TextView camButton = (TextView) phontoView.findViewById(R.id.choose_cam);
            TextView cancelButton = (TextView) phontoView.findViewById(R.id.choose_cancel);
            albumButton.setOnClickListener( v -> {

                // 手动设置拍照Dialog消失
                photoDialog.cancel();

                // 判断写SDCard的权限
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Without storage permission the picker is not opened; only the request is
                    // made, so the user has to tap the album option again after granting it.
                    try {
                        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } catch (RuntimeException e) {
                    }
                } else {
                    try {
                        // 打开图片picker
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                        intent.setType("image/*");
                        // The picked image returns as PHOTO_PICKED_WITH_DATA and is cropped only
                        // if its Uri resolves to a file path.
                        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
                    } catch (ActivityNotFoundException e) {
                        Tools.showToast(this, "没有找到照片");
                    }
                }
            });

            camButton.setOnClickListener(v -> {
                // 手动设置拍照Dialog消失
                photoDialog.cancel();

                // 判断照相机的权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    try {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
                    } catch (RuntimeException e) {
                    }
                } else {
                    // A second check through PackageManager for the app's own package name. The
                    // camera starts only if this also reports the permission as granted.
                    boolean permission = getPackageManager().checkPermission("android.permission.CAMERA", "com.velvavan.velvavan") == PackageManager.PERMISSION_GRANTED;
                    if (permission) {
                        doPickPhotoAction();
                    } else {
                        Tools.showToast(this, "请在设置中打开权限");
                    }
                }
            });

            cancelButton.setOnClickListener(v -> photoDialog.cancel());
        }
        showPhotoDialog( phontoView);
    }
    /**
     * Creates the bottom-aligned dialog only on first use and reuses it afterwards. The blur flag
     * is set on this activity's window, not on the dialog's window.
     */
    private void showPhotoDialog(View v) {

        if (photoDialog == null) {
            photoDialog = new MyDialog(this, R.style.fulldialog);
            WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            photoDialog.getWindow().setAttributes(lp);

            photoDialog.setView(v);
        }
        photoDialog.show();
    }
    /**
     * Sends the capture to the in-app CamerActivity, not a system camera app. It needs mounted
     * external storage. The target is a file in DCIM named by the current time in milliseconds
     * plus ".jpg", and its path is kept in path for onActivityResult.
     */
    private void doPickPhotoAction() {
        Environment.getExternalStorageState();

        String state = Environment.getExternalStorageState();

        if (state.equals(Environment.MEDIA_MOUNTED)) {

            Intent getImageByCamera = new Intent(this, CamerActivity.class);
            File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            path = new File(dir, String.valueOf(System.currentTimeMillis()) + ".jpg").getPath();
            // The output location is passed as a plain string path, not a Uri, under the standard
            // output key.
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, path);
            startActivityForResult(getImageByCamera, TAKE_PICTURE);
        } else {
            Toast.makeText(BindNameActivity.this, "没有sd卡", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the system camera with a FileProvider Uri so the camera app can write
     * mCurrentPhotoFile, and the photo comes back as CAMERA_WITH_DATA. Any exception, including
     * one from building the Uri, is reported as no camera app being found.
     */
    protected void doTakePhoto() {
        try {
            mFileName = System.currentTimeMillis() + ".jpg";
            mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            Uri contentUri = FileProvider.getUriForFile(this, "com.velvavan.velvavan.FileProvider", mCurrentPhotoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            startActivityForResult(intent, CAMERA_WITH_DATA);

        } catch (Exception e) {
            Tools.showToast(this,
                    "未找到系统相机程序");
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        // Runs regardless of resultCode. A CamerActivity result is cropped whenever data came back
        // and the file at path exists.
        if (requestCode == TAKE_PICTURE && mIntent != null && new File(path).exists() && !AbStrUtil.isEmpty(path)) {
            startCropActivity(Uri.fromFile(new File(path)));
        }
        // Only successful results reach the crop, gallery and system camera cases, so a cancelled
        // crop or pick does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    // This local path shadows the field. It holds the cropped file in the cache
                    // directory, and that file is what gets uploaded.
                    String path = Tools.getPath(UCrop.getOutput(mIntent), this);
                    uploadFile( path);
                    break;
                case PHOTO_PICKED_WITH_DATA:// 相册
                    Uri uri = mIntent.getData();
                    String currentFilePath = Tools.getPath(uri, this);
                    if (!AbStrUtil.isEmpty(currentFilePath)) {
                        startCropActivity(uri);
                    } else {
                        Tools.showToast(this,
                                "未在存储卡中找到这个文件");
                    }
                    break;
                case CAMERA_WITH_DATA:// 相机
                    String photoFilePath = mCurrentPhotoFile.getPath();
                    startCropActivity(Uri.fromFile(new File(photoFilePath)));
                    break;
            }


        }
    }
    /**
     * Each crop writes a new JPEG into the cache directory, named by the current time in
     * milliseconds, and starts from activity, so the result returns as UCrop.REQUEST_CROP. Equal
     * aspect values give a square starting frame, and free-style cropping lets the user change it.
     * Output is limited to 200 by 200 pixels at quality 80.
     */
    private void startCropActivity(@NonNull Uri uri) {
        String destinationFileName = System.currentTimeMillis() + ".jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(80);
        options.setToolbarColor(ContextCompat.getColor(this, R.color.yellow));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.yellow));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.yellow));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, io.rong.imkit.R.color.white));
        options.withAspectRatio(0.5f, 0.5f);
        options.withMaxResultSize(200, 200);
        options.setFreeStyleCropEnabled(true);

        uCrop.withOptions(options);
        uCrop.start(activity);
    }
    /**
     * Sends the cropped image as a Base64 "avatar" parameter. If encoding throws, the stack trace
     * is printed and the request still goes out without that parameter. Only a status of 200
     * passes the returned user_img_adviser URL on to handler. Other statuses, failures and parse
     * errors show nothing beyond the start tip.
     */
    @MainThread
    private void uploadFile(String path) {
        String url = "https://www.app.example/api/v1.2.7/users/complete_user";
        OhHttpParams params = new OhHttpParams();
        File file = new File(path);
        try {
            params.put("avatar", Tools.encodeBase64File(file));
        } catch (Exception e){
            e.printStackTrace();
        }

        RequestInfo.initDoPost(this, url, params, new OhStringCallbackListener() {

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        String url = jsonObject.getJSONObject("response").getJSONObject("result").getString("user_img_adviser");
                        // The URL goes through handler so that loading the image and setting
                        // haveUicon run on the main thread, where the handler was created.
                        handler.obtainMessage(0, url).sendToTarget();
                        Tools.showTip(activity, "上传成功", Gravity.TOP, 0, 300);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                Tools.showTip(activity, "正在上传...", Gravity.TOP, 0, 300);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onFinish() {
            }
        });
    }
    /**
     * Created as a field during construction of the activity, so it handles messages on the main
     * thread. msg.obj is the avatar URL string from uploadFile, and msg.what is not read.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            requestManager.load((String) msg.obj).into(usIcon);
            haveUicon=true;
            // Saving the URL lets initDate restore both the avatar and haveUicon the next time
            // this screen opens.
            Tools.setSpValues(BindNameActivity.this,"login","bindusIcon", (String) msg.obj);
        }
    };

    /**
     * Shows the progress dialog first. completeListener closes it on success, on a non-200 status,
     * on a parse error and on failure.
     */
    void getHttpcompletMessage() {
        showProgessDialog(this);
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("admission_year", "" + admission_year);
        ohHttpParams.put("school_id", "" + school_id);
        ohHttpParams.put("nick_name", bindNameEditT.getText().toString().trim());
        ohHttpParams.put("degree", "" + degree);
        if (gender==null||gender.equals("")){
            gender="1";
        }
        ohHttpParams.put("gender", "" + gender);
        ohHttpParams.put("major", "" + major);
        ohHttpParams.put("major_id", "" + Tools.getSpValues(BindNameActivity.this, "login", "major_id"));
        RequestInfo.usersetupUserInfo(this,ohHttpParams,completeListener);
    }

    OhStringCallbackListener completeListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    Tools.showTip(BindNameActivity.this, "提交成功");
                    Data.saveXmlUserInfo (BindNameActivity.this,content);
                    // empty keeps its initial "", so this loop runs on every successful submit and
                    // finishes every activity in the shared list, this one included.
                    if (empty.equals("")) {
                        for (Activity activity : AppApplication.activitielist) {
                            activity.finish();
                        }
                    }

                    // The list is cleared right away, because finish only schedules destruction
                    // and the onDestroy removals happen later.
                    AppApplication.activitielist.clear();
                    MainActivity.changNum=1;
                    Intent intent = new Intent(activity, MainActivity.class);
                    cancleProgessDialog();
                    startActivity(intent);

                }else {

                    // A non-200 status shows the server's message text and leaves the user on this
                    // screen.
                    Tools.showTip(BindNameActivity.this,jsonObject.getString("message"));
                    cancleProgessDialog();
                }


            } catch (JSONException e) {
                e.printStackTrace();
                cancleProgessDialog();
                Tools.showTip(BindNameActivity.this, "提交失败");
            }

        }
        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            cancleProgessDialog();
            Tools.showTip(BindNameActivity.this, "提交失败");
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * Does nothing if no progress dialog was ever created. alertDialog keeps its reference after
     * cancel until showProgessDialog replaces it.
     */
    public void cancleProgessDialog() {
        if (alertDialog != null) {
            alertDialog.cancel();
            inflater = null;

        }
    }

    /**
     * Builds a new dialog on every call, with the loading animation on its image. The window is
     * sized to 120 by 120 dp with a transparent background only after show, and touches outside do
     * not close it.
     */
    public void showProgessDialog(Context context) {
        inflater = LayoutInflater.from(context);
        alertDialog = new MyDialog(context, 5);
        View v = inflater.inflate(R.layout.dialog_item, null);
        ImageView gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);

        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        if (operatingAnim != null) {
            gifImageView.startAnimation(operatingAnim);
        }

        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AbViewUtil.dp2px(context, 120);
        lp.height = AbViewUtil.dp2px(context, 120);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
        alertDialog.getWindow().setAttributes(lp);
    }
    /**
     * Reuses the shared phontoView and photoDialog for a centred nickname dialog. onClick clears
     * both beforehand, so the photo chooser's view is not shown here. Confirming accepts only
     * non-blank text, which it writes to the on-screen nickname, to nick_name and to the "login"
     * preferences so initDate can restore it. A blank entry keeps the dialog open and shows a
     * prompt.
     */
    private void openNameOrSignature(){
        if (phontoView == null) {
            phontoView=LayoutInflater.from(this).inflate(R.layout.nameorsignature_layout, null);

            TextView dialog_Title_TV=(TextView)phontoView. findViewById(R.id.dialog_Title_TV);
            EditText dialog_ET=(EditText) phontoView.findViewById(R.id.dialog_ET);
            TextView result_TV=(TextView) phontoView.findViewById(R.id.result_TV);
            TextView cancle_TV=(TextView) phontoView.findViewById(R.id.cancle_TV);

            dialog_Title_TV.setText("填写昵称");
            dialog_ET.setHint("填写昵称");
            dialog_ET.setHintTextColor(Color.parseColor("#9b9b9b"));
            dialog_ET.setMaxEms(10);
            result_TV.setOnClickListener(v -> {
                String content=dialog_ET.getText().toString().trim();
                if (content==null ||content.equals("")){
                    Tools.showToast(this,"请输入内容");
                }else{
                    photoDialog.cancel();
                    bindNameEditT.setText(""+content);
                    nick_name=content;
                    Tools.setSpValues(this,"login","nick_name",nick_name);
                }
            });

            cancle_TV.setOnClickListener(v -> photoDialog.cancel());
        }

            if (photoDialog == null) {
                photoDialog = new MyDialog(this, R.style.fulldialog);
                WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
                lp.gravity = Gravity.CENTER;
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                photoDialog.getWindow().setAttributes(lp);
                photoDialog.setView(phontoView);
            }
            photoDialog.show();



    }

}
