/*
 * Runs the user profile screen: it shows the signed-in user's nickname, signature, gender, city,
 * age and sign, school, major, degree, hobbies, avatar and verification state, and lets several of
 * them be edited. onCreate binds views and wires listeners, and initData runs in both onCreate and
 * onResume, so profile and verification requests go out again whenever the screen returns to the
 * front. Each edit popup gathers one value and passes it to upUserInfo, which posts it and on
 * status 200 refreshes the matching label. Avatar changes go from album or camera through
 * onActivityResult to a crop and then to uploadFile. mPopupWindow and phontoView are shared by the
 * popups, and onClick resets them before handling a click.
 */
package com.velvavan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbFileUtil;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.velvavan.entity.ApproveMessageBean;
import com.velvavan.entity.InterestEntity;
import com.velvavan.entity.MajorEntity;
import com.velvavan.entity.privileged.UserinfoBean;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.DatePicker;
import com.velvavan.my.RoundImageView;
import com.velvavan.my.widget.MyWheelView;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;
import com.velvavan.utils.storage.StorageUserUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsersSetting extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.school_relayout)
    RelativeLayout schoolRelayout;    //学校布局
    @Bind(R.id.sex_TV)
    TextView sexTV;                   //性别
    @Bind(R.id.city_TV)
    TextView cityTV;                   //城市
    @Bind(R.id.school_TV)
    TextView schoolTV;                   //学校
    @Bind(R.id.class_TV)
    TextView classTV;                   //学位
    @Bind(R.id.class_relayout)
    RelativeLayout classRelayout;        //学位布局
    @Bind(R.id.age_TV)
    TextView ageTV;                   //年龄
    @Bind(R.id.major_relayout)
    RelativeLayout majorRelayout;
    @Bind(R.id.major_TV)
    TextView majorTV;
    @Bind(R.id.us_icon)
    RoundImageView usIcon;            //头像
    @Bind(R.id.age_relayout)
    RelativeLayout ageRelayout;              //年龄布局
    @Bind(R.id.city_relayout)
    RelativeLayout cityRelayout;          //城市布局
    @Bind(R.id.sex_relalayout)
    RelativeLayout sexRelalayout;          //性别布局
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;           //返回按钮
    @Bind(R.id.interest_relayout)
    RelativeLayout interestRelayout;          // 兴趣爱好
    @Bind(R.id.interest_icon_1)
    RoundImageView interestIcon1;
    @Bind(R.id.interest_icon_2)
    RoundImageView interestIcon2;
    @Bind(R.id.interest_icon_3)
    RoundImageView interestIcon3;
    @Bind(R.id.interest_icon_4)
    RoundImageView interestIcon4;
    @Bind(R.id.signature_tv)
    TextView signature_tv;               // 个性签名
    @Bind(R.id.user_Relative)
    RelativeLayout user_Relative;
    @Bind(R.id.name_TV)
    TextView name_TV;                //昵称
    @Bind(R.id.interest_image)
    ImageView interestImage;
    @Bind(R.id.school_image)
    ImageView schoolImage;
    @Bind(R.id.major_image)
    ImageView majorImage;
    @Bind(R.id.sex_image)
    ImageView sexImage;
    @Bind(R.id.interest_TV_4)
    TextView interest_TV_4;
    @Bind(R.id.interest_TV_3)
    TextView interest_TV_3;
    @Bind(R.id.interest_TV_2)
    TextView interest_TV_2;
    @Bind(R.id.interest_TV_1)
    TextView interest_TV_1;
    @Bind(R.id.class_image)
    ImageView classImage;
    @Bind(R.id.city_image)
    ImageView cityImage;
    /**
     * Set to this in addOnclick and used as the context by listeners and uploads, so it is null
     * until onCreate has run addOnclick.
     */
    public Activity activity;
    @Bind(R.id.age_image)
    ImageView ageImage;
    @Bind(R.id.approve_TV)
    TextView approve_TV;
    @Bind(R.id.school_approve)
    RelativeLayout school_approve;
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.us_head_linlayout)
    LinearLayout usHeadLinlayout;
    @Bind(R.id.ll_usersetting_interest)
    LinearLayout ll_usersetting_interest;

    /**
     * Holds the u_from preference read in onResume; completeListener compares it with the record's
     * city to decide whether to prefix the stored province.
     */
    private String name_;

    /**
     * Shared by all popups on the screen; onClick nulls it together with phontoView when it
     * exists, so the popup methods build a new window instead of showing another popup's content.
     */
    private PopupWindow mPopupWindow;
    /**
     * Content view shared by the photo, gender and name/signature popups, each of which inflates
     * and wires it only when it is null.
     */
    private View phontoView;                                 //选择照片视图
    private View dialogView;
    private RequestManager requestManager;
    /**
     * Updated when a school is picked in onActivityResult; the value actually sent there is read
     * from the intent directly.
     */
    private String school_id = "";

    /**
     * Album and camera request codes are matched on requestCode in the RESULT_OK block of
     * onActivityResult.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;//相册选择
    private static final int CAMERA_WITH_DATA = 3023;//相机拍摄
    private static final int CAMERA_CROP_DATA = 3022;//剪切
    /**
     * Set by doTakePhoto before the camera starts and read when CAMERA_WITH_DATA returns, since
     * the camera writes into this file instead of returning the image.
     */
    private File mCurrentPhotoFile;//照相机拍照得到的文件
    private String mFileName;
    /**
     * Stays null when addOnclick finds no image directory; otherwise it is the directory camera
     * photos are written into.
     */
    private File PHOTO_DIR = null;
    private TextView confirm_TV;
    private TextView cancle_TV;
    private MyWheelView id_school_class;
    private MyWheelView id_school_year;
    /**
     * Compared with resultCode, not requestCode, in onActivityResult.
     */
    private static final int RESULT = 868;
    public static final int SCHOOL_TYPE = 1601;
    /**
     * Request code for the city picker started from onClick.
     */
    public static final int CITY_TYPE = 1;// 城市标识
    private static final int HOBBIES_TYPE = 1673;
    private static final int HOBBIES_RESULT_TYPE = 22244;// 兴趣爱好
    /**
     * Filled by interestListener, which appends each hobby the interest request returns.
     */
    private List<InterestEntity> interestEntities = new ArrayList<>();
    private static final int CHANGE_SCHOOL_TYPE = 46467;
    /**
     * Latest profile from completeListener; null until that response arrives, and read by zxing
     * and by the major upload.
     */
    private UserinfoBean.ResponseBean.RecordBean record;
    /**
     * Parses the interest response with org.json; only status 200 is handled, and a JSONException
     * from a missing key is printed and the rest of the response skipped.
     */
    OhStringCallbackListener interestListener = new OhStringCallbackListener() {
        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }

        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    JSONObject response = jsonObject.getJSONObject("response");
                    response.getJSONArray("current_hobbies");
                    JSONArray hobbies = response.getJSONArray("hobbies");
                    // Each element is turned back into a string and mapped onto InterestEntity by
                    // fastjson.
                    for (int i = 0; i < hobbies.length(); i++) {
                        JSONObject _json = hobbies.getJSONObject(i);
                        InterestEntity interestEntity = JSON.parseObject(_json.toString(), InterestEntity.class);
                        interestEntities.add(interestEntity);
                    }
                    initInterestView();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }
    };

    private void initInterestView() {

    }

    /**
     * Both lists are rebuilt in getUserInfo with the four fixed interest slots in order 1 to 4, so
     * index i in each list refers to the same slot.
     */
    private List<RoundImageView> imageViewList;
    private List<TextView> textViewList;

    /**
     * Fills the labels from the user record; nothing changes unless the status is 200 and the
     * response carries a record.
     */
    OhStringCallbackListener completeListener = new OhStringCallbackListener() {
        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }

        @Override
        public void onSuccess(String content) {
            com.alibaba.fastjson.JSONObject jsonObject1 = JSON.parseObject(content);
            if (jsonObject1.getInteger("status") == 200) {
                UserinfoBean data = JSON.parseObject(content, UserinfoBean.class);
                record = data.getResponse().getRecord();
                if (record != null) {
                    // A missing, empty or literal "null" intro shows the edit-signature
                    // placeholder instead.
                    if (record.getIntro() == null || record.getIntro().equals("") || record.getIntro().equals("null")) {
                        signature_tv.setText("编辑签名");
                    } else {
                        signature_tv.setText(record.getIntro());
                    }
                    name_TV.setText(record.getNick_name());
                    // Gender 1 shows female and any other value, including an unset one, shows
                    // male; openSex sends 1 and 2 to match.
                    if (record.getGender() == 1) {
                        sexTV.setText("女");
                    } else {
                        sexTV.setText("男");
                    }
                    // Copies name and logo URL into local Hobbies objects for initHobbies, which
                    // builds one row per hobby.
                    List<Hobbies> hobbies = new ArrayList<>();
                    for (int i = 0; i < record.getHobbies().size(); i++) {
                        Hobbies hobbies1 = new Hobbies();
                        hobbies1.setName(record.getHobbies().get(i).getName());
                        hobbies1.setLogo_url(record.getHobbies().get(i).getLogo_url());
                        hobbies.add(hobbies1);
                    }
                    // With no hobbies the container is set to GONE, so it takes no space in the
                    // layout.
                    if(hobbies.size()>0){
                        ll_usersetting_interest.setVisibility(View.VISIBLE);
                        initHobbies(hobbies);
                    }else{
                        ll_usersetting_interest.setVisibility(View.GONE);
                    }


                    Log.i("onResume", "" + hobbies.size());
                    // When u_from equals the record's city and a province is stored, the label
                    // reads province, a space, then city, e.g. "A B"; in every other case only the
                    // city is shown.
                    if (name_ != null) {
                        if (name_.equals(record.getCity())) {
                            String province = Tools.getSharedPreferencesValues(UsersSetting.this, "province");
                            if (province != null) {
                                cityTV.setText(province + " " + record.getCity());
                            } else {
                                cityTV.setText(record.getCity());
                            }
                        } else {
                            cityTV.setText(record.getCity());
                        }
                    } else {
                        cityTV.setText(record.getCity());
                    }

                    // Age and sign come straight from the record here; after a birthday edit,
                    // getConstellations rewrites this label locally.
                    ageTV.setText(record.getAge() + "岁 " + record.getConstellation());
                    schoolTV.setText(record.getSchool_name());
                    majorTV.setText(record.getMajor());
                    classTV.setText(record.getDegree() + " " + record.getAdmission_year() + "级");

                    Glide.with(UsersSetting.this).load(record.getAvatar_url()).placeholder(R.drawable.user_center_head).into(usIcon);
                    // Only the first four hobbies reach the fixed slots; the i < 4 check keeps
                    // get(i) inside the four-entry lists.
                    for (int i = 0; i < record.getHobbies().size(); i++) {
                        if (i < 4) {
                            Glide.with(UsersSetting.this).load(record.getHobbies().get(i).getLogo_url()).into(imageViewList.get(i));
                            textViewList.get(i).setText(record.getHobbies().get(i).getName());
                        }
                    }
                }
            }
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * setContentView must precede ButterKnife.bind, which looks the views up in that content, and
     * addOnclick must follow bind because it uses the bound fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.userssetting);
        ButterKnife.bind(this);
        // The spacer view shows only above API 21, so on API 21 itself it is hidden.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        addOnclick();
        initData();
    }

    /**
     * Calls initData again, so on first launch the profile and verification requests run twice,
     * once from onCreate and once here; u_from is read only after the requests are started.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.i("onResume", "onResume");
        initData();
        name_ = Tools.getSharedPreferencesValues(this, "u_from");
        if (name_ != null && !name_.equals("null")) {
        }
    }

    /**
     * Passes the loaded record to ZXingActivity; before the profile response arrives the extra is
     * null.
     */
    @OnClick(R.id.rl_userssetting_zxing)
    public void zxing() {
        Intent intent = new Intent(this, ZXingActivity.class);
        intent.putExtra("record", record);
        startActivity(intent);
    }

    /**
     * Registers this activity as click handler for the editable rows, sets the activity and Glide
     * manager used elsewhere and resolves the photo directory; a missing directory only shows a
     * toast, leaving PHOTO_DIR null.
     */
    void addOnclick() {
        activity = this;
        sexRelalayout.setOnClickListener(this);
        cityRelayout.setOnClickListener(this);
        ageRelayout.setOnClickListener(this);
        schoolRelayout.setOnClickListener(this);
        majorRelayout.setOnClickListener(this);
        classRelayout.setOnClickListener(this);
        interestRelayout.setOnClickListener(this);
        signature_tv.setOnClickListener(this);
        contentHeaderLeftImg.setOnClickListener(this);
        usIcon.setOnClickListener(this);
        name_TV.setOnClickListener(this);
        school_approve.setOnClickListener(this);

        requestManager = Glide.with(activity);

        String photo_dir = AbFileUtil.getImageDownloadDir(this);
        if (AbStrUtil.isEmpty(photo_dir)) {
            Tools.showToast(this, "存储卡不存在");
        } else {
            PHOTO_DIR = new File(photo_dir);
        }
    }

    void initData() {
        getUserInfo();
        getApproveMessage();
    }

    @Override
    public void onClick(View v) {
        // Dropping the shared popup and its view forces whichever popup method runs next to
        // inflate its own layout and listeners, since openPhoto, openSex and openNameOrSignature
        // all reuse phontoView.
        if (mPopupWindow != null) {
            phontoView = null;
            mPopupWindow = null;
        }
        switch (v.getId()) {
            // The header's left image behaves like the back key: both call getIntegrality, which
            // closes the screen.
            case R.id.content_header_left_img:
                getIntegrality();
                break;
            case R.id.name_TV:
                openNameOrSignature(2);
                break;
            // School, major and class only show a tip; those values are not edited from this
            // screen.
            case R.id.school_relayout:
                Tools.showTip(this, "如需修改学校信息，请联系小渡管家！", Gravity.CENTER, 0, 300);

                break;
            case R.id.age_relayout:

                showDataPopwindow();
                break;
            case R.id.major_relayout:               //专业
                Tools.showTip(this, "如需修改专业信息，请联系小渡管家！", Gravity.CENTER, 0, 300);
                break;
            case R.id.class_relayout:               // 年级
                Tools.showTip(this, "如需修改年级信息，请联系小渡管家！", Gravity.CENTER, 0, 300);
                break;
            case R.id.us_icon:
                openPhoto();
                break;
            case R.id.signature_tv:
                openNameOrSignature(1);
                break;
            case R.id.sex_relalayout:
                openSex();
                break;
            case R.id.city_relayout:
                // The picked city comes back through onActivityResult.
                Intent intent = new Intent(this, UserSetting_ChooseCity.class);
                startActivityForResult(intent, CITY_TYPE);
                break;
            case R.id.school_approve:
                Intent intent1 = new Intent(activity, ApproveActiviity.class);
                // The verification data is passed only once getApproveMessage has stored it;
                // otherwise ApproveActiviity starts without the extra.
                if (commentsBean != null) {
                    intent1.putExtra("bean", commentsBean);
                }
                startActivity(intent1);
                break;
            case R.id.interest_relayout: // 兴趣爱好
                Intent intent2 = new Intent(activity, InterestActivity.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Stops the Glide requests tied to requestManager before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (requestManager != null) {
            requestManager.onDestroy();
        }
        if (mPopupWindow != null) {
            mPopupWindow = null;
        }
        super.onDestroy();
    }

    public static final int SELECT_MAJOR = 55986;

    /**
     * 选择照片
     */
    private void openPhoto() {
        // Layout and listeners are built only when phontoView is null; onClick clears it once a
        // popup exists, so they are rebuilt on each later tap.
        if (phontoView == null) {
            phontoView = LayoutInflater.from(this).inflate(R.layout.choose_photo, null);
            final TextView albumButton = (TextView) phontoView.findViewById(R.id.choose_album);
            final TextView camButton = (TextView) phontoView.findViewById(R.id.choose_cam);
            final TextView cancelButton = (TextView) phontoView.findViewById(R.id.choose_cancel);
            albumButton.setOnClickListener((View v) -> {
                mPopupWindow.dismiss();
                // Without storage permission the tap only requests it with request code 0, and the
                // picker is not opened in that tap.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                } else {
                    try {
                        Intent picture = new Intent(Intent.ACTION_GET_CONTENT, null);
                        picture.setType("image/*");
                        startActivityForResult(picture, PHOTO_PICKED_WITH_DATA);
                    } catch (ActivityNotFoundException e) {
                        Tools.showToast(this, "没有找到照片");
                    }

                }

            });

            camButton.setOnClickListener((View v) -> {
                mPopupWindow.dismiss();
                // Same rule for the camera: a missing CAMERA permission is requested and no photo
                // is taken in that tap.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
                } else {
                    doPickPhotoAction();
                }
            });
            cancelButton.setOnClickListener((View view) -> {
                mPopupWindow.dismiss();
            });

            // Full screen width and the screen height less 50 pixels.
            mPopupWindow = new PopupWindow(phontoView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight() - 50);
        }
        // A background drawable together with setFocusable(true) lets outside touches and the back
        // key dismiss the popup; backgroundAlpha(1f) keeps the window behind it fully opaque.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(1f);
        mPopupWindow.setFocusable(true);
        int xPos = getWindowManager().getDefaultDisplay().getWidth() / 2;
        // Anchored at the bottom of the root user_Relative view, with x at half the screen width.
        mPopupWindow.showAtLocation((View) findViewById(R.id.user_Relative), Gravity.BOTTOM, xPos, 0);
    }

    /**
     * Reuses the photo chooser layout with its first two buttons relabelled male and female; they
     * send gender 2 and 1, the values completeListener maps back to those labels.
     */
    private void openSex() {
        if (phontoView == null) {
            phontoView = LayoutInflater.from(this).inflate(R.layout.choose_photo, null);
            final TextView albumButton = (TextView) phontoView.findViewById(R.id.choose_album);
            final TextView camButton = (TextView) phontoView.findViewById(R.id.choose_cam);
            final TextView cancelButton = (TextView) phontoView.findViewById(R.id.choose_cancel);

            albumButton.setText("男");
            camButton.setText("女");
            albumButton.setOnClickListener((View v) -> {
                mPopupWindow.dismiss();
                upUserInfo("gender", "2", "", 0);

            });

            camButton.setOnClickListener((View v) -> {
                mPopupWindow.dismiss();
                upUserInfo("gender", "1", "", 0);

            });
            cancelButton.setOnClickListener((View view) -> {
                mPopupWindow.dismiss();
            });

            mPopupWindow = new PopupWindow(phontoView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight() - 50);
        }
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(1f);
        mPopupWindow.setFocusable(true);
        int xPos = getWindowManager().getDefaultDisplay().getWidth() / 2;
        mPopupWindow.showAtLocation((View) findViewById(R.id.user_Relative), Gravity.BOTTOM, xPos, 0);
    }

    /**
     * The camera is only started while external storage is mounted, because the photo is written
     * to a file there.
     */
    private void doPickPhotoAction() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            doTakePhoto();
        } else {
            Tools.showToast(this, "没有可用的存储卡");
        }
    }

    protected void doTakePhoto() {
        try {
            // A millisecond timestamp name gives each capture its own file in PHOTO_DIR.
            mFileName = System.currentTimeMillis() + ".jpg";
            mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
            Intent imageCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
            // The authority must match the FileProvider declared for the app and the file must lie
            // in a path it exposes; the catch below shows the no-camera toast for any exception,
            // including a failing getUriForFile.
            Uri contentUri = FileProvider.getUriForFile(this, "com.velvavan.velvavan.FileProvider", mCurrentPhotoFile);
            imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            startActivityForResult(imageCapture, CAMERA_WITH_DATA);
        } catch (Exception e) {

            Tools.showToast(this, "未找到系统相机程序");
        }
    }

    /**
     * Two independent checks: the first chain branches on resultCode for the school and hobby
     * pickers and on requestCode for the major picker, then the second block handles RESULT_OK by
     * requestCode for the avatar steps.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        if (resultCode == RESULT) {
            if (!mIntent.getStringExtra("city_name").equals("")) {
            }
        } else if (resultCode == 3) {
            // Result code 3 carries a picked school; a null intent clears the label, and a chosen
            // school is sent with type 3 so the whole profile reloads on success.
            if (mIntent == null) {
                schoolTV.setText("");
                return;
            }
            if (mIntent.hasExtra("school_name")) {
                schoolTV.setText(mIntent.getStringExtra("school_name") + "");
                school_id = mIntent.getStringExtra("school_id") + "";
                upUserInfo("school_id", mIntent.getStringExtra("school_id") + "", "", 3);

            } else {
                schoolTV.setText("");
            }
        } else if (resultCode == HOBBIES_RESULT_TYPE) {
            // hobbystring holds comma-separated names and urlString the matching logo URLs in the
            // same order; e.g. "a,b" fills slots 0 and 1 and makes slots 2 and 3 INVISIBLE, which
            // keeps their space.
            if (!mIntent.getStringExtra("hobbystring").equals("")) {
                String hobbystring = mIntent.getStringExtra("hobbystring");
                String hobbyurlString = mIntent.getStringExtra("urlString");
                String[] hobbyimage = hobbystring.split(",");
                String[] hobbyString = hobbyurlString.split(",");
                for (int i = 0; i < 4; i++) {
                    if (i < hobbyimage.length) {
                        if (i < 4) {
                            Glide.with(this).load(hobbyString[i]).into(imageViewList.get(i));
                            textViewList.get(i).setText(hobbyimage[i]);
                            imageViewList.get(i).setVisibility(View.VISIBLE);
                            textViewList.get(i).setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageViewList.get(i).setVisibility(View.INVISIBLE);
                        textViewList.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else if (requestCode == SELECT_MAJOR) {        //选择专业
            // upMajor needs record to be loaded already, because the school id is taken from it.
            if (mIntent == null) {
                return;
            }
            MajorEntity majorEntity = (MajorEntity) mIntent.getExtras().get("major");
            upMajor(record.getSchool_id(), majorEntity);
        }
        // The avatar chain runs in three rounds: album or camera result, then crop, then
        // REQUEST_CROP hands the cropped file to uploadFile.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    String path = com.velvavan.utils.Tools.getPath(UCrop.getOutput(mIntent), this);
                    uploadFile(path);
                    break;
                case PHOTO_PICKED_WITH_DATA://相册选择
                    Uri uri = mIntent.getData();
                    String currentFilePath = Tools.getPath(uri, this);
                    // Only a URI that resolves to a file path goes to cropping; otherwise a toast
                    // reports the file was not found on storage.
                    if (!AbStrUtil.isEmpty(currentFilePath)) {
                        startCropActivity(uri);
                    } else {
                        Tools.showToast(this, "未在存储卡中找到这个文件");
                    }
                    break;
                case CAMERA_WITH_DATA://相机拍摄
                    // The camera returns no image URI here, so the file remembered in doTakePhoto
                    // is cropped.
                    currentFilePath = mCurrentPhotoFile.getPath();
                    startCropActivity(Uri.fromFile(new File(currentFilePath)));
                    break;
            }
        }
    }

    /**
     * Writes the crop to a timestamped JPEG in the cache directory at quality 80; 0.5:0.5 is a
     * square 1:1 frame, output is capped at 200 by 200 pixels, and free-style cropping lets the
     * user resize the frame. The result returns as UCrop.REQUEST_CROP.
     */
    private void startCropActivity(@NonNull Uri uri) {
        String destinationFileName = System.currentTimeMillis() + ".jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(this.getCacheDir(), destinationFileName)));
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
     * Created with the activity on the main thread, so messages run there; uploadFile sends the
     * new avatar URL as msg.obj and it is loaded into usIcon.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            requestManager.load((String) msg.obj).into(usIcon);
        }
    };

    /**
     * Sends the whole cropped file as a base64 string in the avatar field; if encoding fails the
     * error is printed and the request is still sent without that field. On status 200 the new URL
     * is read from response.result.user_img_adviser and passed through handler.
     */
    @MainThread
    private void uploadFile(String path) {
        String url = "https://api.example/api/v1.2.7/users/complete_user";
        OhHttpParams params = new OhHttpParams();
        File file = new File(path);
        try {
            String s = Tools.encodeBase64File(file);
            params.put("avatar", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestInfo.initDoPost(this, url, params, new OhStringCallbackListener() {
            @Override
            public void onStart() {
                Tools.showTip(activity, "正在上传...",48,0,300);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("status") == 200) {
                        String url = jsonObject.getJSONObject("response").getJSONObject("result").getString("user_img_adviser");
                        handler.obtainMessage(0, url).sendToTarget();
                        Tools.showTip(activity, "上传成功", 48, 0, 300);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
            }
        });

    }



    /**
     * Starts the interest request, rebuilds the slot lists before the profile request so
     * completeListener can index them, and asks for the profile only when a non-empty u_id is
     * stored; without one, placeholder texts are shown and no request is made.
     */
    private void getUserInfo() {
        // 兴趣爱好
        initInterest();
        imageViewList = new ArrayList<>();
        textViewList = new ArrayList<>();
        imageViewList.add(interestIcon1);
        imageViewList.add(interestIcon2);
        imageViewList.add(interestIcon3);
        imageViewList.add(interestIcon4);
        textViewList.add(interest_TV_1);
        textViewList.add(interest_TV_2);
        textViewList.add(interest_TV_3);
        textViewList.add(interest_TV_4);
        if (com.velvavan.utils.Tools.getSharedPreferencesValues(this, "u_id") != null && !com.velvavan.utils.Tools.getSharedPreferencesValues(this, "u_id").equals("")) {
            RequestInfo.getUser(this, com.velvavan.utils.Tools.getSharedPreferencesValues(this, "u_id"), completeListener);
        } else {
            name_TV.setText("昵称");
            signature_tv.setText("编辑签名");
            sexTV.setText("");
            cityTV.setText("请填写你的城市");
            ageTV.setText("请填写你的年龄");
            schoolTV.setText("");
            majorTV.setText("");
            classTV.setText("");
        }
    }

    private void initInterest() {
        RequestInfo.getInterest(this, interestListener);
    }
    /**
     * Clears the container first so repeated profile loads do not stack rows, then inflates one
     * row per hobby; setMaxEms(4) limits each name to about four characters of width.
     */
    private void initHobbies(List<Hobbies> hobbies) {
        ll_usersetting_interest.removeAllViews();
        for(int i=0;i<hobbies.size();i++){
            View view = LayoutInflater.from(this).inflate(R.layout.item_usersetting_interest,null);
            RoundImageView iv_head = (RoundImageView) view.findViewById(R.id.iv_head);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setMaxEms(4);
            Glide.with(this).load(hobbies.get(i).getLogo_url()).into(iv_head);
            tv_name.setText(hobbies.get(i).getName());
            ll_usersetting_interest.addView(view);
        }
    }

    /**
     * Sends school id, major id and major name together; on status 200 the label shows the new
     * name, and failures or other statuses change nothing.
     */
    private void upMajor(String school_id, MajorEntity majorEntity) {
        OhHttpParams upBirthday = new OhHttpParams();
        upBirthday.put("school_id", school_id);
        upBirthday.put("major_id", majorEntity.getId() + "");
        upBirthday.put("major", majorEntity.getName());
        RequestInfo.usersetupUserInfo(this, upBirthday, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    majorTV.setText(majorEntity.getName() + "");
                    Tools.showToast(UsersSetting.this, "修改成功");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Posts keyUp=content, adding admission_year only when non-empty and constellation when the
     * key is birthday, so getConstellations must have set it first. Type picks what success
     * updates: 0 gender from the response, 3 a full reload, 4 major, 5 degree and year, 7
     * nickname, 8 signature; any other type, such as 2 for birthday, only shows the toast.
     */
    private void upUserInfo(String keyUp, String content, String admission_year, int Type) {
        OhHttpParams upBirthday = new OhHttpParams();
        upBirthday.put(keyUp, content);
        if (!admission_year.equals("")) {
            upBirthday.put("admission_year", admission_year);
        }
        if (keyUp.equals("birthday")) {
            upBirthday.put("constellation", constellation);
        }
        RequestInfo.usersetupUserInfo(this, upBirthday, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String cont) {
                // The callback argument is named cont so that content still means the submitted
                // value used by cases 4, 5, 7 and 8.
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(cont);
                if (jsonObject.getInteger("status") == 200) {
                    switch (Type) {
                        case 0:

                            // Gender is read back from the server's result rather than from the
                            // submitted value.
                            if (jsonObject.getJSONObject("response").getJSONObject("result").getString("gender").equals("2")) {
                                sexTV.setText("男");
                            } else {
                                sexTV.setText("女");
                            }
                            break;
                        case 3:
                            initData();
                            break;
                        case 4:
                            majorTV.setText(content + "");
                            break;
                        case 5:
                            classTV.setText(content + " " + admission_year + "级");
                            break;
                        case 7:
                            name_TV.setText(content + "");
                            break;
                        case 8:
                            signature_tv.setText(content + "");
                            break;
                    }
                    Tools.showToast(UsersSetting.this, "修改成功");
                } else {
                    Tools.showToast(UsersSetting.this, "修改失败");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void openNameOrSignature(int i) {
        // i selects the field: 1 signature up to 15 characters, 2 nickname up to 10, 3 major up to
        // 15; the lambdas capture i, which matches the current call because the view is rebuilt
        // whenever phontoView was cleared.
        if (phontoView == null) {
            phontoView = LayoutInflater.from(this).inflate(R.layout.nameorsignature_layout, null);
            final TextView dialog_Title_TV = (TextView) phontoView.findViewById(R.id.dialog_Title_TV);
            final EditText dialog_ET = (EditText) phontoView.findViewById(R.id.dialog_ET);
            final TextView result_TV = (TextView) phontoView.findViewById(R.id.result_TV);
            final TextView cancle_TV = (TextView) phontoView.findViewById(R.id.cancle_TV);
            if (i == 1) {
                dialog_Title_TV.setText("编辑签名");
                dialog_ET.setHint("编辑签名");
                dialog_ET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            } else if (i == 2) {
                dialog_Title_TV.setText("编辑昵称");
                dialog_ET.setHint("编辑昵称");
                dialog_ET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            } else if (i == 3) {
                dialog_Title_TV.setText("编辑专业");
                dialog_ET.setHint("编辑专业");
                dialog_ET.setMaxEms(15);
                dialog_ET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            }

            result_TV.setOnClickListener((View v) -> {
                // Input is trimmed, so spaces alone count as empty; empty input shows a toast and
                // leaves the popup open.
                String content = dialog_ET.getText().toString().trim();
                if (content == null || content.equals("")) {
                    Tools.showToast(this, "请输入内容");
                } else {
                    mPopupWindow.dismiss();
                    if (i == 1) {
                        upUserInfo("intro", content, "", 8);
                    } else if (i == 2) {
                        upUserInfo("nick_name", content, "", 7);
                    } else if (i == 3) {
                        upUserInfo("major", content, "", 4);
                    }
                }
            });
            cancle_TV.setOnClickListener((View view) -> {
                mPopupWindow.dismiss();
            });

            mPopupWindow = new PopupWindow(phontoView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
        }
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(1f);
        mPopupWindow.setFocusable(true);
        int xPos = getWindowManager().getDefaultDisplay().getWidth() / 2;
        mPopupWindow.showAtLocation((View) findViewById(R.id.user_Relative), Gravity.BOTTOM, xPos, 0);
    }

    /**
     * Builds the degree and admission-year wheels; confirm sends the selected degree with the
     * selected year as admission_year under type 5, so classTV shows the degree, a space, the year
     * and the 级 suffix on success.
     */
    private void showPopwindow() {
        if (mPopupWindow == null) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.user_diagoview, null);
            id_school_class = (MyWheelView) dialogView.findViewById(R.id.id_school_class);
            id_school_year = (MyWheelView) dialogView.findViewById(R.id.id_school_year);
            confirm_TV = (TextView) dialogView.findViewById(R.id.confirm_TV);
            cancle_TV = (TextView) dialogView.findViewById(R.id.cancle_TV);
            View userset_back_view = dialogView.findViewById(R.id.userset_back_view);
            userset_back_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            // Year choices run from 2000 to 2020; getSelected() indexes this list and listclass
            // directly.
            ArrayList<String> listyear = new ArrayList<String>();

            listyear.add("2000");
            listyear.add("2001");
            listyear.add("2002");
            listyear.add("2003");
            listyear.add("2004");
            listyear.add("2005");
            listyear.add("2006");
            listyear.add("2007");
            listyear.add("2008");
            listyear.add("2009");
            listyear.add("2010");
            listyear.add("2011");
            listyear.add("2012");
            listyear.add("2013");
            listyear.add("2014");
            listyear.add("2015");
            listyear.add("2016");
            listyear.add("2017");
            listyear.add("2018");
            listyear.add("2019");
            listyear.add("2020");
            id_school_year.setData(listyear);

            final ArrayList<String> listclass = new ArrayList<String>();
            listclass.add("专科");
            listclass.add("本科");
            listclass.add("硕士");
            listclass.add("博士");
            id_school_class.setData(listclass);
            cancle_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });
            confirm_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upUserInfo("degree", listclass.get(id_school_class.getSelected()), listyear.get(id_school_year.getSelected()), 5);


                    mPopupWindow.dismiss();
                }
            });

            mPopupWindow = new PopupWindow(dialogView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
        }
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(1f);
        mPopupWindow.setFocusable(true);
        int xPos = getWindowManager().getDefaultDisplay().getWidth() / 2;
        mPopupWindow.showAtLocation((View) findViewById(R.id.user_Relative), Gravity.BOTTOM, xPos, 0);
    }

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque); every
     * caller here passes 1f.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0f-1.0f
        getWindow().setAttributes(lp);
    }

    /**
     * Builds the birthday picker popup; only confirm sends anything, while cancel and the
     * birthday_view area just dismiss.
     */
    void showDataPopwindow() {
        if (mPopupWindow == null) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.birthday_layout, null);
            TextView confirm_TV = (TextView) dialogView.findViewById(R.id.confirm_TV);
            TextView cancle = (TextView) dialogView.findViewById(R.id.cancle);
            DatePicker birthday_picker = (DatePicker) dialogView.findViewById(R.id.birthday_picker);
            View birthday_view = dialogView.findViewById(R.id.birthday_view);

            birthday_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();

                }
            });
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                }
            });

            confirm_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each picker value loses its last character before parsing, so it must end in
                    // exactly one non-digit character; e.g. a five-character year value keeps its
                    // first four. Anything still not a number makes Integer.valueOf throw.
                    String year = birthday_picker.getYear().substring(0, birthday_picker.getYear().length() - 1);
                    String moth = birthday_picker.getMonth().substring(0, birthday_picker.getMonth().length() - 1);
                    String day = birthday_picker.getDay().substring(0, birthday_picker.getDay().length() - 1);

                    // getConstellations must run before upUserInfo, since it sets the
                    // constellation field that upUserInfo sends with the birthday.
                    getConstellations(year + "-" + moth + "-" + day, Integer.valueOf(year), Integer.valueOf(moth), Integer.valueOf(day));

                    upUserInfo("birthday", year + "-" + moth + "-" + day, "", 2);
                    saveUserAge(year, moth, day);

                    mPopupWindow.dismiss();
                }
            });
            mPopupWindow = new PopupWindow(dialogView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
        }
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(1f);
        mPopupWindow.setFocusable(true);
        int xPos = getWindowManager().getDefaultDisplay().getWidth() / 2;
        mPopupWindow.showAtLocation((View) findViewById(R.id.user_Relative), Gravity.BOTTOM, xPos, 0);
    }

    /**
     * Stores the birthday as three ints in the private userage preferences; commit writes
     * synchronously before returning.
     */
    private void saveUserAge(String year, String moth, String day) {
        SharedPreferences sharedPreferences = getSharedPreferences("userage", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("year", Integer.parseInt(year));
        edit.putInt("moth", Integer.parseInt(moth));
        edit.putInt("day", Integer.parseInt(day));
        edit.commit();
    }

    /**
     * Set by getConstellations and sent by upUserInfo with a birthday; it keeps its old value when
     * getConstellations fails.
     */
    private String constellation;
    /**
     * Row m-1 holds the two signs that share month m: the one before that month's cut-off day and
     * the one from it on.
     */
    String[][] constellations = new String[][]{{"摩羯座", "水瓶座"}, {"水瓶座", "双鱼座"}, {"双鱼座", "白羊座"}, {"白羊座", "金牛座"}, {"金牛座", "双子座"}, {"双子座", "巨蟹座"}, {"巨蟹座", "狮子座"}, {"狮子座", "处女座"}, {"处女座", "天秤座"}, {"天秤座", "天蝎座"}, {"天蝎座", "射手座"}, {"射手座", "摩羯座"}};
    /**
     * Cut-off day per month, index 0 for January; a day on or after it selects the second sign of
     * the matching row.
     */
    int[] date = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * 根据日期获取星座
     *
     * @param birthday    日期字符串  年-月-日
     * @param yearBirth   出生年份
     * @param monthBirth  出生月份
     * @param dayOfMonthBirth   出生天数
     */
    public void getConstellations(String birthday,int yearBirth, int monthBirth, int dayOfMonthBirth) {
        // Month and day come from the string, not from the int parameters. E.g. month 3, day 25:
        // date[2] is 21 and 25 >= 21, so the second sign of row 2 is used; day 20 would give the
        // first.
        String[] data = birthday.split("-");
        int day = date[Integer.parseInt(data[1]) - 1]; //得到对应索引星座的分割日期
        String[] cl1 = constellations[Integer.parseInt(data[1]) - 1]; //得到对应索引的星座，如索引是0，cl1就是["摩羯座", "水瓶座"]

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing and the age must succeed before anything is set: a bad date, or a future one for
        // which getAge throws, is swallowed and leaves constellation and ageTV unchanged.
        try {
            Date time = dateFormat.parse(birthday);
            int age = getAge(time);
            if (Integer.parseInt(data[2]) >= day) {// 如果日期是23，比星座分割日期大，所以星座应该是双鱼
                constellation = cl1[1];
                ageTV.setText(age + "岁 " + cl1[1]);
            } else {
                constellation = cl1[0];
                ageTV.setText(age + "岁 " + cl1[0]);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Whole years between the birth date and now, minus one when this year's birthday has not come
     * yet, i.e. an earlier current month or the same month with an earlier day. E.g. birth month 6
     * and current month 3 give the year difference minus 1. A null date returns 0 and a future
     * date throws.
     */
    public static int getAge(Date dateOfBirth) {
        int age = 0;
        Calendar born = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        if (dateOfBirth != null) {
            now.setTime(new Date());
            born.setTime(dateOfBirth);
            if (born.after(now)) {
                throw new IllegalArgumentException("Can't be born in the future");
            }
            age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.MONTH) - born.get(Calendar.MONTH) < 0) {
                age = age - 1;
            } else if (now.get(Calendar.MONTH) - born.get(Calendar.MONTH) == 0
                    && now.get(Calendar.DAY_OF_MONTH) - born.get(Calendar.DAY_OF_MONTH) < 0) {
                age = age - 1;
            }
            if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            }
        }
        return age;
    }

    /**
     * Last profile-complete flag from getIntegrality, also saved through StorageUserUtil.
     */
    Boolean info = true;

    /**
     * Used by both back paths; finish() sits in onFinish rather than onSuccess, so closing is tied
     * to the request ending rather than to a parsed response.
     */
    private void getIntegrality() {
        RequestInfo.integrality(activity, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(content);
                info = jsonObject.getJSONObject("response").getBoolean("info");
                StorageUserUtil.saveUInfoState(UsersSetting.this, info);
            }

            @Override
            public void onFinish() {
                finish();
            }
        });
    }


    /**
     * Back is consumed and routed through getIntegrality instead of the default finish; menu is
     * consumed with no action; other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                break;
            case KeyEvent.KEYCODE_BACK:
                getIntegrality();
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    /**
     * Stored from every getApproveMessage response, even when its status is not 200, and passed to
     * ApproveActiviity on click.
     */
    ApproveMessageBean commentsBean;

    void getApproveMessage() {

        RequestInfo.getApproveMessage(this, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                commentsBean = JSON.parseObject(content, ApproveMessageBean.class);

                // Response status 1 to 4 show not verified, uploaded, verified and not passed; any
                // other value leaves the label as it was. A non-200 status shows the server
                // message instead.
                if (commentsBean.getStatus() == 200) {
                    if (commentsBean.getResponse().getStatus() == 1) {
                        approve_TV.setText("未认证");
                    } else if (commentsBean.getResponse().getStatus() == 2) {
                        approve_TV.setText("已上传");
                    } else if (commentsBean.getResponse().getStatus() == 3) {
                        approve_TV.setText("已认证");
                    } else if (commentsBean.getResponse().getStatus() == 4) {
                        approve_TV.setText("未通过");
                    }
                } else {
                    Tools.showTip(UsersSetting.this, commentsBean.getMessage());
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Plain holder for a hobby's name and logo URL, copied from the record in completeListener and
     * read by initHobbies.
     */
    class Hobbies {
        String name;
        String logo_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }
    }
}
