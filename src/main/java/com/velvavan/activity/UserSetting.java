/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, destination country,
 * major, degree and location. setData copies values from shared preferences into the views. Some
 * rows start other screens, and onResume reruns setData when the user returns. Gender and degree
 * open a radio dialog that stores the choice locally and sends it to the server when the dialog is
 * cancelled. The avatar path runs from openPhoto (album or camera) through onActivityResult and
 * UCrop to uploadFile, which posts the cropped image as base64 and, on status 200, saves the
 * returned user info and reloads the icon.
 */
package com.velvavan.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbFileUtil;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.data.Data;
import com.velvavan.fragment.TabMenuFragment;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.my.RoundImageView;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every row and button by its view id, so each clickable view registered in
 * afertOp needs a matching case.
 */
public class UserSetting extends ActivityParent implements View.OnClickListener {
    private Button cancle;
    private Button ok;
    private Button exit;
    /**
     * Holds the dialog most recently built by showDialog and is null until then. The nickname
     * cancel button, both radio listeners and responseListener all cancel whatever dialog this
     * field points to at that moment.
     */
    private MyDialog dialog = null;
    /**
     * Nickname editor layout inflated in afertOp; cancle, ok and u_setname are looked up inside
     * it, not in the activity layout.
     */
    private View setName;
    private EditText u_setname;
    private TextView name;
    private LinearLayout u_lin_lxgj;
    private TextView usersetting_lxgj;
    private LinearLayout u_type_student;
    private LinearLayout u_lin_lxzy;
    private LinearLayout u_lin_lxxl;
    private TextView u_tv_zy;
    private TextView u_tv_xl;
    private RoundImageView u_icon;
    private LinearLayout u_lin_lxsex;//性别
    private LinearLayout u_lin_lxfrom;//所在地
    private TextView usersetting_lxsex;
    private TextView usersetting_lxfrom;
    private View mAvatarView = null;
    /**
     * Bottom-anchored photo source dialog, created once in showPhotoDialog and reused on later
     * taps.
     */
    private MyDialog photoDialog;
    private LinearLayout u_lin_icon;
    private LinearLayout u_lin_name;
    /**
     * Photo source layout, inflated and wired once in openPhoto; being non-null is what marks the
     * listeners as already bound.
     */
    private View phontoView;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they must
     * stay distinct from 1 (the major picker) and from UCrop.REQUEST_CROP.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;
    private static final int CAMERA_CROP_DATA = 3022;
    private static final int CAMERA_WITH_DATA = 3023;
    /**
     * Set in afertOp only when the image directory string is non-empty; doTakePhoto builds the
     * camera output file inside it.
     */
    private File PHOTO_DIR = null;
    /**
     * Camera output target, kept in a field because onActivityResult reads this file back instead
     * of relying on the result intent.
     */
    private File mCurrentPhotoFile;
    private String mFileName;
    private RequestManager requestManager;
    /**
     * Holds either a stored value or a button label, such as "男" or "2"; the gender dialog's
     * cancel listener turns it into the code "2" or "1" before sending.
     */
    private String sexStr = "男";
    /**
     * Degree label sent to the server as plain text; used unchanged when the dialog closes and
     * nothing was stored or chosen.
     */
    private String degreeStr = "硕士";
    /**
     * True until the first onResume. afertOp's setData call loads the avatar while this is true;
     * later resumes refresh only the text fields.
     */
    private boolean isFrist = true;

    @Override
    public int setContentView() {
        // Layout id handed to the parent class.
        return R.layout.usersetting;
    }

    @Override
    public void afertOp() {
        // Margins are cleared on the inherited title view before its background and text are set.
        LinearLayout.LayoutParams ivparams = (LinearLayout.LayoutParams) title.getLayoutParams();
        ivparams.setMargins(0, 0, 0, 0);
        title.setLayoutParams(ivparams);
        title.setBackgroundResource(io.rong.imkit.R.color.white);
        titlebar.setBackgroundResource(R.color.statebar);
        title_content.setText("个人信息");
        setBacktoFinsh(R.drawable.blue_back);
        // Inflated with no parent, so this view is used only through the references taken from it
        // below.
        setName = LayoutInflater.from(this).inflate(R.layout.userset_setname, null);
        cancle = (Button) setName.findViewById(R.id.cancle);
        ok = (Button) setName.findViewById(R.id.ok);
        exit = (Button) findViewById(R.id.exit);
        u_setname = (EditText) setName.findViewById(R.id.u_setname);
        name = (TextView) findViewById(R.id.u_name);
        u_lin_lxgj = (LinearLayout) findViewById(R.id.u_lin_lxgj);
        u_type_student = (LinearLayout) findViewById(R.id.u_type_student);
        usersetting_lxgj = (TextView) findViewById(R.id.usersetting_lxgj);
        u_lin_lxzy = (LinearLayout) findViewById(R.id.u_lin_lxzy);
        u_lin_lxxl = (LinearLayout) findViewById(R.id.u_lin_lxxl);
        u_tv_zy = (TextView) findViewById(R.id.u_tv_zy);
        u_tv_xl = (TextView) findViewById(R.id.u_tv_xl);
        u_icon = (RoundImageView) findViewById(R.id.u_icon);
        u_lin_lxsex = (LinearLayout) findViewById(R.id.u_lin_lxsex);//性别
        u_lin_lxfrom = (LinearLayout) findViewById(R.id.u_lin_lxfrom);//所在地
        u_lin_icon = (LinearLayout) findViewById(R.id.u_lin_icon);//头像
        u_lin_name = (LinearLayout) findViewById(R.id.u_lin_name);//昵称
        usersetting_lxsex = (TextView) findViewById(R.id.usersetting_lxsex);//性别
        usersetting_lxfrom = (TextView) findViewById(R.id.usersetting_lxfrom);//地址

        // Assigns the inherited alertDialog field.
        alertDialog = new MyDialog(this, 5);
        // Each row gets a 15 dp right-hand arrow icon through the helper below.
        setTextViewDrableRight(activity, usersetting_lxsex, 15, R.drawable.set_that);
        setTextViewDrableRight(activity, usersetting_lxfrom, 15, R.drawable.set_that);
        setTextViewDrableRight(activity, usersetting_lxgj, 15, R.drawable.set_that);
        setTextViewDrableRight(activity, u_tv_zy, 15, R.drawable.set_that);
        setTextViewDrableRight(activity, u_tv_xl, 15, R.drawable.set_that);

        // An empty directory string leaves PHOTO_DIR null and shows a toast; the rest of setup
        // still runs.
        String photo_dir = AbFileUtil.getImageDownloadDir(this);
        if (AbStrUtil.isEmpty(photo_dir)) {
            Tools.showToast(this, "存储卡不存在");
        } else {
            PHOTO_DIR = new File(photo_dir);
        }

        cancle.setOnClickListener(this);
        ok.setOnClickListener(this);
        exit.setOnClickListener(this);
        u_lin_lxgj.setOnClickListener(this);
        u_lin_lxzy.setOnClickListener(this);
        u_lin_lxxl.setOnClickListener(this);
        u_lin_lxsex.setOnClickListener(this);
        u_lin_lxfrom.setOnClickListener(this);
        u_lin_name.setOnClickListener(this);
        u_lin_icon.setOnClickListener(this);

        // Glide is bound to this activity and released in onDestroy.
        requestManager = Glide.with(activity);

        // Runs last because it needs the bound views and requestManager.
        setData();
    }

    private void initXmlInfo() {
        Tools.setSharedPreferencesValues(this, "u_country", "");
        Tools.setSharedPreferencesValues(this, "u_zy", "");
        Tools.getSharedPreferencesValues(this, "u_xl", "");
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to a wh×wh dp
     * square converted to pixels. The left, top and bottom drawables are replaced with null.
     */
    public static void setTextViewDrableRight(Context activity, TextView tv, int wh, int drableRid) {
        Drawable drawable = activity.getResources().getDrawable(drableRid);
        int dp2px = AbViewUtil.dp2px(activity, wh);
        drawable.setBounds(0, 0, dp2px, dp2px);
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Every preference is skipped when null or when it is the literal string "null", leaving the
     * view's current text.
     */
    private void setData() {
        // The student section is always shown.
        u_type_student.setVisibility(View.VISIBLE);
        if (isFrist) {
            String uicon = Tools.getSharedPreferencesValues(this, "u_icon");
            if (null != uicon && !uicon.equals("null")) {
                // Avatar load happens only on the creation pass, so returning from another screen
                // does not reload it.
                requestManager.load(uicon).into(u_icon);
            }
        }
        String value = Tools.getSharedPreferencesValues(this, "u_name");
        if (null != value && !value.equals("null")) name.setText(value);
        value = Tools.getSharedPreferencesValues(this, "u_country");
        if (null != value && !value.equals("null")) usersetting_lxgj.setText(value);
        value = Tools.getSharedPreferencesValues(this, "u_abzy");
        if (null != value && !value.equals("null")) u_tv_zy.setText(value);
        value = Tools.getSharedPreferencesValues(this, "u_abxl");
        if (null != value && !value.equals("null")) u_tv_xl.setText(value);
        value = Tools.getSharedPreferencesValues(this, "u_sex");//性别
        if (null != value && !value.equals("null")) {
            // Stored codes are turned into labels: "2" becomes 男 and "1" becomes 女. Any other
            // value, such as the label "女" written by the gender dialog, is shown as is.
            if (value.equals("2")) value = "男";
            else if (value.equals("1")) value = "女";
            usersetting_lxsex.setText(value);
        }
        value = Tools.getSharedPreferencesValues(this, "u_from");//所在地
        if (null != value && !value.equals("null")) usersetting_lxfrom.setText(value);
    }

    @Override
    protected void onDestroy() {
        // Glide's request manager is released before the activity is torn down.
        if (requestManager != null) {
            requestManager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume follows afertOp, which already called setData, so it only clears
        // isFrist. Resumes after returning from the country, city or nickname screens rerun
        // setData so new preferences appear.
        if (!isFrist) {
            setData();
        }
        isFrist = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // cancle sits in the nickname layout and closes whatever the dialog field currently
            // holds.
            case R.id.cancle:
                dialog.cancel();
                break;
            case R.id.ok:
                jadgeData();
                break;
            case R.id.u_lin_icon:
                openPhoto();
                break;
            // The nickname row opens UserSetting_Zy with type 1 rather than the inline setName
            // editor.
            case R.id.u_lin_name:
                Intent intent3 = new Intent(this, UserSetting_Zy.class);
                intent3.putExtra("type", 1);
                startActivity(intent3);
                break;
            case R.id.u_lin_lxsex://性别
                // A fresh layout and dialog are built on every tap, so no checked state carries
                // over from an earlier dialog.
                View sex = LayoutInflater.from(this).inflate(R.layout.usersetting_lxsex, null);
                RadioGroup radioGroup = (RadioGroup) sex.findViewById(R.id.lxxl_radiogroup);

                String str = Tools.getSharedPreferencesValues(this, "u_sex");
                RadioButton nan = (RadioButton) sex.findViewById(R.id.usersetting_nan);
                RadioButton nv = (RadioButton) sex.findViewById(R.id.usersetting_nv);
                // Index 2 of getCompoundDrawables is the right-hand drawable. The layout must give
                // each button one, otherwise setBounds is called on null.
                int wh = AbViewUtil.dp2px(activity,20);
                nan.getCompoundDrawables()[2].setBounds(0, 0, wh, wh);
                nv.getCompoundDrawables()[2].setBounds(0, 0, wh, wh);
                // Stored "男" or "2" checks the male button and any other non-null value checks the
                // female one. Nothing stored leaves both unchecked and sexStr at its default.
                if (null != str && !str.equals("null")) {
                    sexStr = str;
                    if (str.equals("男") || str.equals("2")) {
                        nan.setChecked(true);
                        nv.setChecked(false);
                    } else {
                        nan.setChecked(false);
                        nv.setChecked(true);
                    }
                }
                // The listener is attached after preselection, so setChecked above does not fire
                // it. Picking a button stores the label text, not a code, and cancelling the
                // dialog then triggers the upload in onCancel.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton radioButton = (RadioButton) (group.findViewById(checkedId));
                        sexStr = radioButton.getText().toString();
                        usersetting_lxsex.setText(sexStr);
                        Tools.setSharedPreferencesValues(UserSetting.this, "u_sex", sexStr);
                        dialog.cancel();
                    }
                });
                // showDialog replaces the dialog field, so the cancel listener has to be set after
                // it to attach to this dialog.
                showDialog(sex);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Closing without a choice keeps the gender shown, as its code ("2" 男, "1" 女).
                        if (sexStr.equals("男") || sexStr.equals("2")) sexStr = "2";
                        else sexStr = "1";
                        // Sent with the stored user id; no callback is passed, so the response is
                        // not read here.
                        upUserInfo("user[gender]", sexStr);
                    }
                });
                break;
            case R.id.u_lin_lxfrom://所在地
                // No result is requested; the city shows up through onResume calling setData.
                Intent intent = new Intent(this, UserSetting_ChooseCity.class);
                startActivity(intent);
                break;
            case R.id.u_lin_lxgj://国家
                Intent intent2 = new Intent(this, UserSetting_Country.class);
                startActivity(intent2);
                break;
            case R.id.u_lin_lxzy://专业
                // Request code 1 is handled at the top of onActivityResult, which stores the
                // returned major.
                Intent i = new Intent(this, AbroadMajorActivity.class);
                startActivityForResult(i, 1);
                break;
            case R.id.u_lin_lxxl://学历
                // Same flow as gender: preselect, store the label on pick, upload on cancel.
                final View xl = LayoutInflater.from(this).inflate(R.layout.usersetting_lxxl, null);
                RadioGroup radioGroup_xl = (RadioGroup) xl.findViewById(R.id.lxxl_radiogroup);

                str = Tools.getSharedPreferencesValues(this, "u_abxl");
                RadioButton radio0 = (RadioButton) xl.findViewById(R.id.radio0);
                RadioButton radio1 = (RadioButton) xl.findViewById(R.id.radio1);
                RadioButton radio2 = (RadioButton) xl.findViewById(R.id.radio2);
                int wh_xl = AbViewUtil.dp2px(activity,20);
                radio0.getCompoundDrawables()[2].setBounds(0, 0, wh_xl, wh_xl);
                radio1.getCompoundDrawables()[2].setBounds(0, 0, wh_xl, wh_xl);
                radio2.getCompoundDrawables()[2].setBounds(0, 0, wh_xl, wh_xl);
                if (null != str && !str.equals("null")) {
                    degreeStr = str;
                    // Preselection matches button text to the stored degree. If no text matches,
                    // nothing is checked.
                    for (int i1 = 0; i1 < radioGroup_xl.getChildCount(); i1++) {
                        View childAt = radioGroup_xl.getChildAt(i1);
                        if (childAt instanceof RadioButton) {
                            String radioText = ((RadioButton) childAt).getText().toString();
                            if (radioText.equals(str)) {
                                ((RadioButton) childAt).setChecked(true);
                            }
                        }
                    }
                }
                radioGroup_xl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton radioButton = (RadioButton) (group.findViewById(checkedId));
                        degreeStr = radioButton.getText().toString();
                        u_tv_xl.setText(degreeStr);
                        Tools.setSharedPreferencesValues(UserSetting.this, "u_abxl", degreeStr);
                        dialog.cancel();
                    }
                });
                showDialog(xl);
                // Unlike gender, the degree goes up as its label text. Closing without a pick
                // sends the stored value or the default "硕士".
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        upUserInfo("user[degree]", degreeStr);
                    }
                });
                break;
            case R.id.exit:
                try {
                    // A failure while clearing stored user data is only printed, and the activity
                    // still finishes.
                    Tools.clearUserXml(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 更新用户资料
     */

    private void upUserInfo(String keyUp, String content) {
        // Builds one profile field plus the user id from preferences.
        OhHttpParams params = new OhHttpParams();
        params.put(keyUp, content);
        params.put("user_id", Tools.getSharedPreferencesValues(activity, "u_id"));
        RequestInfo.upUserInfo(this, params, null);
    }

    /**
     * On status 200 it opens TabMenuFragment, finishes, then clears stored user data. Other
     * statuses show a tip, and JSON errors are only printed.
     */
    OhStringCallbackListener exitListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                int status = jsonObject.getInt("status");
                if (status == 200) {
                    Intent intent = new Intent(UserSetting.this, TabMenuFragment.class);
                    startActivity(intent);
                    finish();
                    Tools.clearUserXml(activity);
                } else {
                    Tools.showTip(UserSetting.this, "连接失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
        }

        @Override
        public void onFinish() {

        }
    };

    private void showDialog(View v) {
        // A new dialog is created each call. The blur flag is set on the activity's window through
        // getWindow(), not on the dialog.
        dialog = new MyDialog(this, 5);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().setAttributes(lp);
        dialog.setView(v);
        dialog.show();
    }

    /**
     * Callback for the nickname update. On status 200 it saves the returned JSON as user info and
     * reruns setData. The finally block closes the current dialog whether the status was good, bad
     * or unparsable.
     */
    OhStringCallbackListener responseListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                int status = jsonObject.getInt("status");
                if (status == 200) {
                    Data.saveXmlUserInfo(UserSetting.this, content);
                    setData();
                } else {
                    Tools.showTip(UserSetting.this, "更改失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (dialog != null)
                    dialog.cancel();
            }
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }

        @Override
        public void onFinish() {

        }
    };

    private void showPhotoDialog(View v) {
        // Only the first call uses v, sets bottom gravity and attaches the view; later calls just
        // show the same dialog.
        if (photoDialog == null) {
            photoDialog = new MyDialog(this, R.style.fulldialog);
            WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM;
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                    WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
            photoDialog.getWindow().setAttributes(lp);
            photoDialog.setView(v);
        }
        photoDialog.show();
    }


    private void jadgeData() {
        String name = u_setname.getText().toString().trim();
        // The check runs on the trimmed text: "  abc " trims to "abc" (3) and is rejected, while
        // "ab c" stays length 4 and is sent.
        if (name.equals("") || name.length() < 4) Tools.showTip(this, "用户名要在4个子以上");
        else {
            OhHttpParams params = new OhHttpParams();
            // Only nick_name is posted; responseListener handles the reply.
            params.put("user[nick_name]", name);
            RequestInfo.upUserInfo(this, params, responseListener);
        }
    }

    private void openPhoto() {
        if (phontoView == null) {
            // contentView is passed as parent only to get proper layout params, with attach false,
            // because the view goes into photoDialog.
            phontoView = LayoutInflater.from(this).inflate(R.layout.choose_photo, (ViewGroup) contentView, false);
            TextView albumButton = (TextView) phontoView.findViewById(R.id.choose_album);
            TextView camButton = (TextView) phontoView.findViewById(R.id.choose_cam);
            TextView cancelButton = (TextView) phontoView.findViewById(R.id.choose_cancel);

            albumButton.setOnClickListener((v) -> {
                photoDialog.cancel();
                // Each choice closes the sheet first. Without storage permission this branch only
                // requests it with code 0 and starts no picker.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                } else {
                    try {
                        // Any app that returns an image may answer. When none exists a toast is
                        // shown instead of crashing.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                        intent.setType("image/*");
                        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
                    } catch (ActivityNotFoundException e) {
                        Tools.showToast(this, "没有找到照片");
                    }
                }
            });
            camButton.setOnClickListener((v) -> {
                photoDialog.cancel();
                // Camera permission is checked the same way; once granted, doPickPhotoAction
                // handles the storage check.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 0);
                } else {
                    doPickPhotoAction();
                }
            });
            cancelButton.setOnClickListener((v) -> {
                photoDialog.cancel();
            });

        }
        showPhotoDialog(phontoView);
    }

    private void doPickPhotoAction() {
        // The camera is launched only while external storage is mounted, since the photo is
        // written there.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            doTakePhoto();
        } else {
            Tools.showToast(this, "没有可用的存储卡");
        }
    }

    protected void doTakePhoto() {
        try {
            // A millisecond timestamp names the file, so each capture writes a new file.
            mFileName = System.currentTimeMillis() + ".jpg";
            mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);

            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            // The authority string must match the FileProvider declared for the app; a mismatch
            // throws and falls into the catch below.
            Uri uri = FileProvider.getUriForFile(this, "com.velvavan.velvavan.FileProvider", mCurrentPhotoFile); //通过FileProvider创建一个content类型的Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (Exception e) {
            // Any exception here, not only a missing camera app, shows this same toast.
            Tools.showToast(this, "未找到系统相机程序");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        // A null result intent ends handling for every request code except a successful camera
        // capture, whose photo is already in mCurrentPhotoFile.
        if (null == mIntent && !(requestCode == CAMERA_WITH_DATA && resultCode == RESULT_OK)) return;
        // The major result is handled before the switch. Code 1 then reaches the switch's default
        // case.
        if (requestCode == 1) {
            //专业
            String major = mIntent.getStringExtra("abroadMajor");
            u_tv_zy.setText(major);
            Tools.setSharedPreferencesValues(this, "u_abzy", major);
        }

        switch (requestCode) {
            case PHOTO_PICKED_WITH_DATA:// 相册
                // The path is resolved only to confirm the picked image maps to a local file;
                // cropping still gets the original content uri.
                Uri uri = mIntent.getData();
                String currentFilePath = Tools.getPath(uri, this);
                if (!AbStrUtil.isEmpty(currentFilePath)) {
                    startCropActivity(uri);
                } else {
                    Tools.showToast(this, "未在存储卡中找到这个文件");
                }
                break;
            case CAMERA_WITH_DATA:// 拍摄
                // Reads back the file chosen in doTakePhoto and passes it to UCrop as a file uri.
                String mCurrentPhotoFilePath = mCurrentPhotoFile.getPath();
                File file = new File(mCurrentPhotoFilePath);
                startCropActivity(Uri.fromFile(file));
                break;
            case UCrop.REQUEST_CROP:
                // UCrop.getOutput returns the destination uri set in startCropActivity, turned
                // into a path for upload.
                String oldPath = Tools.getPath(UCrop.getOutput(mIntent), this);
                uploadFile(oldPath);
                break;
            default:
                break;
        }
    }

    private void startCropActivity(@NonNull Uri uri) {
        // Crops go to the app cache directory under a fresh timestamp name, so earlier crops are
        // not overwritten.
        String destinationFileName = System.currentTimeMillis() + ".jpg";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile( new File(getCacheDir(), destinationFileName)));

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(80);
        options.setToolbarColor(ContextCompat.getColor(this,R.color.yellow));
        options.setStatusBarColor(ContextCompat.getColor(this,R.color.yellow));
        options.setActiveWidgetColor(ContextCompat.getColor(this,R.color.yellow));
        options.setToolbarWidgetColor(ContextCompat.getColor(this,io.rong.imkit.R.color.white));
        // A 0.5:0.5 ratio is 1:1, so the frame starts square, and free-style cropping lets the
        // user change it. The result is capped at 200×200 pixels and saved as JPEG quality 80.
        options.withAspectRatio(0.5f, 0.5f);
        options.withMaxResultSize(200, 200);
        options.setFreeStyleCropEnabled(true);

        uCrop.withOptions(options);
        // The result comes back to onActivityResult with UCrop.REQUEST_CROP.
        uCrop.start(activity);
    }

    @MainThread
    private void uploadFile(String oldPath) {
        String url = "https://www.app.example/common/users/update_user";
        // The image travels inside the form as a base64 string under user[avatar], next to
        // user_id.
        OhHttpParams params = new OhHttpParams();
        // 你上传的图片的文件路径
        File file = new File(oldPath);
        // If encoding throws, nothing is posted.
        try {
            // 将此图片转换为base64编码字符串上传
            params.put("user[avatar]", Tools.encodeBase64File(file));
            // Sits inside the try, so if encoding throws, the method returns before anything is
            // posted.
            params.put("user_id", Tools.getSharedPreferencesValues(activity, "u_id"));
        } catch (Exception e1) {
            e1.printStackTrace();
            return;
        }
        RequestInfo.initDoPost(this, url, params, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        // On status 200 the response is saved as user info, and the avatar is
                        // reloaded from u_icon, read after that save.
                        Data.saveXmlUserInfo(UserSetting.this, content);
                        requestManager.load(Tools.getSharedPreferencesValues(UserSetting.this, "u_icon")).into(u_icon);
                        Tools.showTip(activity, "上传成功", Gravity.TOP, 0,300);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                // Shown when the request starts; failures get no message.
                Tools.showTip(activity, "正在上传...", Gravity.TOP, 0,300);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
