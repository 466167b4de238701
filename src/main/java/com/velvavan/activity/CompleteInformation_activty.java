/*
 * Runs the screen where a user completes a profile: nickname, gender, school, major, degree with
 * admission year, and an avatar, then submits it. Clicks go through onClick either to popups (a
 * school hint, a year/degree wheel, a photo chooser) or to ChoiceSchool, SelectMajorActivity, the
 * gallery or the camera. onActivityResult writes the returned values into fields, labels and the
 * "login" shared preferences. A chosen or captured photo is resized, saved as JPEG, Base64-encoded
 * and uploaded right away, and only a successful upload, through handler, sets haveUicon.
 * getHttpcompletMessage checks the fields in a fixed order and posts them, and on success
 * completeListener saves the user info, finishes the registered activities and opens MainActivity.
 */
package com.velvavan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbFileUtil;
import com.obbevio.util.AbStrUtil;
import com.obbevio.util.AbViewUtil;
import com.bumptech.glide.Glide;
import com.velvavan.activity.textpic.Bimp;
import com.velvavan.app.AppApplication;
import com.velvavan.data.Data;
import com.velvavan.entity.MajorEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.my.RoundImageView;
import com.velvavan.my.widget.LastInputEditText;
import com.velvavan.my.widget.MyWheelView;
import com.velvavan.popuwind.HintMessagePopWindows;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.StringUtil;
import com.velvavan.utils.Tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完善信息
 */
public class CompleteInformation_activty extends AppCompatActivity implements View.OnClickListener {
    /**
     * Spacer under the status bar; addonclick shows it only on API levels above 21.
     */
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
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
    @Bind(R.id.name_us_icon)
    RoundImageView nameUsIcon;
    @Bind(R.id.nickname_tv)
    TextView nicknameTv;
    /**
     * Holds the nickname: getHttpcompletMessage validates its trimmed text and sends it as
     * nick_name.
     */
    @Bind(R.id.new_password_et)
    LastInputEditText newPasswordEt;
    @Bind(R.id.gender_tv)
    TextView genderTv;
    @Bind(R.id.girl_tv)
    TextView girlTv;
    @Bind(R.id.bind_pohen_name_TV)
    TextView bindPohenNameTV;
    @Bind(R.id.bind_school_tv)
    TextView bindSchoolTv;
    @Bind(R.id.next_iv)
    ImageView nextIv;
    @Bind(R.id.bind_phone_linear)
    RelativeLayout bindPhoneLinear;
    @Bind(R.id.major_tv)
    TextView majorTv;
    @Bind(R.id.major_name_tv)
    TextView majorNameTv;
    @Bind(R.id.major_next_iv)
    ImageView majorNextIv;
    @Bind(R.id.class_tv)
    TextView classTv;
    @Bind(R.id.class_name_tv)
    TextView classNameTv;
    @Bind(R.id.success_btn)
    Button successBtn;
    @Bind(R.id.log_rule_TV)
    TextView logRuleTV;
    @Bind(R.id.log_rule)
    TextView logRule;
    /**
     * Shared by two popups. openPhoto stores the photo chooser here and showPopwindow stores the
     * year/degree wheel, so onClick clears it before showing either one to force the right popup
     * to be rebuilt.
     */
    private PopupWindow mPopupWindow;

    private View dialogView;
    private TextView confirm_TV, cancle_TV;
    /**
     * Wheel pickers inside the popup that showPopwindow builds; confirm reads their getSelected
     * indexes.
     */
    private MyWheelView id_school_year;
    private MyWheelView id_school_class;
    /**
     * Built once by showHintPopWindow and reused on every later tap on the school row.
     */
    private PopupWindow hintpopwindows;
    /**
     * Progress dialog, shown by showProgessDialog while the profile is being submitted.
     */
    public MyDialog alertDialog;

    /**
     * Target file for the camera's full-size output. It is saved in onSaveInstanceState and
     * restored in onCreate, so CAMERA_WITH_DATA can still read it after the activity is recreated.
     */
    private File mCurrentPhotoFile;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. An
     * AppCompatActivity accepts only codes that fit in the low 16 bits, and all four here do, the
     * largest being SELECT_MAJOR at 55986.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;

    private static final int CAMERA_CROP_DATA = 3022;

    private static final int CAMERA_WITH_DATA = 3023;

    private static final int SELECT_MAJOR = 55986;

    /**
     * 拍照获取的照片文件名
     */
    private String mFileName;
    /**
     * Set in initData from AbFileUtil.getImageDownloadDir; it stays null when that directory
     * string is empty.
     */
    private File PHOTO_DIR = null;
    /**
     * Set to true only by handler after a successful avatar upload. getHttpcompletMessage refuses
     * to submit while it is false.
     */
    private boolean haveUicon = false;
    private String headpath = "";
    /**
     * school_id and college come from ChoiceSchool's result. college must be non-empty before the
     * major picker opens, and a change of college clears major.
     */
    private String school_id = "";
    private String college = "";
    private String user_id;
    /**
     * admission_year and degree are set together by the wheel popup's confirm button, so either
     * both are empty or both are filled.
     */
    private String admission_year = "";
    private String degree = "";
    private String major = "";
    /**
     * Holds the wire value "1" or "2", set by changeGender.
     */
    private String gender = "";
    private LayoutInflater inflater;
    private ImageView gifImageView;
    public Animation operatingAnim;
    /**
     * Handed to Data.saveXmlUserInfo from completeListener; inside that listener's loop, a local
     * variable with the same name hides it.
     */
    private Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target first, because the activity may be recreated while the camera
        // app is in front, before CAMERA_WITH_DATA arrives.
        if (savedInstanceState != null) {
            mCurrentPhotoFile = (File) savedInstanceState.getSerializable("mCurrentPhotoFile");
        }
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_complete_information);
        // Must come after setContentView and before addonclick and initData, because both of them
        // read bound views.
        ButterKnife.bind(this);
        addonclick();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back. A null file is stored as null.
        outState.putSerializable("mCurrentPhotoFile", mCurrentPhotoFile);
    }

    /**
     * When a touch reaches the activity itself (no child view consumed it) while some view has
     * focus, hides the soft keyboard and returns whether it was hidden, without passing the event
     * on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager manger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manger.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }


    void addonclick() {
        // The test is strictly above 21, so API 21 itself hides the spacer.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        // Every listener is this activity, and onClick dispatches on the view id.
        contentHeaderLeftImg.setOnClickListener(this);
        nameUsIcon.setOnClickListener(this);
        boy_tv.setOnClickListener(this);
        girlTv.setOnClickListener(this);
        bindPhoneLinear.setOnClickListener(this);
        majorNameTv.setOnClickListener(this);
        class_layout.setOnClickListener(this);
        successBtn.setOnClickListener(this);
    }

    void initData() {
        // Stored so the anonymous completeListener can pass this activity to Data.saveXmlUserInfo.
        activity=this;
        alertDialog = new MyDialog(CompleteInformation_activty.this, 5);
        inflater = LayoutInflater.from(this);
        View datidlog = inflater.inflate(R.layout.dialog_item, null);
        // The animated image comes from a separately inflated dialog_item layout;
        // showProgessDialog starts operatingAnim on it.
        gifImageView = (ImageView) datidlog.findViewById(R.id.dialog_pro);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);

        titleNameTV.setText("完善信息");
        consultTV.setVisibility(View.GONE);
        moreIV.setVisibility(View.GONE);
        // Girl is selected by default, so gender starts as "1".
        changeGender(1);
        logRuleTV.setText("点击\"完成\"按钮表示您同意");
        SpannableStringBuilder ss = new SpannableStringBuilder("《蓝鲸岛使用条款和隐私政策》");
        // Tapping the terms text opens AppRule with the terms page address in the "content" extra.
        ss.setSpan(new ClickableSpan() {
                       @Override
                       public void onClick(View widget) {
                           Intent intent = new Intent(CompleteInformation_activty.this, AppRule.class);
                           intent.putExtra("content", "http://www.portal.example/app/licence");
                           startActivity(intent);
                       }


                   },
                0,
                14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);        //设置部分文字点击事件
        // The range 0 to 14 covers all 14 characters of the link text, so the whole text is
        // clickable and coloured.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5e9bff")), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        logRule.setMovementMethod(LinkMovementMethod.getInstance());
        logRule.setText(ss);

        // With no usable image directory the user is told there is no storage card, and PHOTO_DIR
        // stays null.
        String photo_dir = AbFileUtil.getImageDownloadDir(this);
        if (AbStrUtil.isEmpty(photo_dir)) {
            new HintMessagePopWindows(CompleteInformation_activty.this, 1, "存储卡不存在", findViewById(R.id.complete_information));
        } else {
            PHOTO_DIR = new File(photo_dir);
        }
    }

    private TextView nameknow_tv;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.name_us_icon:
                // mPopupWindow may hold the wheel popup. Clearing it together with phontoView
                // makes openPhoto inflate a fresh chooser.
                if (mPopupWindow != null) {
                    phontoView = null;
                    mPopupWindow = null;
                }
                openPhoto();

                break;
            case R.id.girl_tv:
                // changeGender takes 1 for girl and 0 for boy.
                changeGender(1);
                break;
            case R.id.boy_tv:
                changeGender(0);
                break;

            case R.id.bind_phone_linear:
                // The school row first shows a hint popup, and that popup's button leads on to
                // ChoiceSchool.
                showHintPopWindow();
                break;
            case R.id.major_name_tv:
                // college is only set from ChoiceSchool's result, so the major list cannot open
                // before a school is chosen. The chosen school_id is passed to
                // SelectMajorActivity.
                if (StringUtil.isEmpty(college)) {
                    new HintMessagePopWindows(this, 1, "请选择学校！", findViewById(R.id.complete_information));
                } else {
                    Intent majorIntent = new Intent(this, SelectMajorActivity.class);
                    majorIntent.putExtra("school_id", school_id);
                    startActivityForResult(majorIntent, SELECT_MAJOR);
                }
                break;

            case R.id.class_layout:
                // Discards any earlier photo chooser or wheel, so showPopwindow always rebuilds
                // the wheel and earlier wheel positions are not kept.
                if (mPopupWindow != null) {
                    phontoView = null;
                    mPopupWindow = null;
                }
                showPopwindow();

                break;
            case R.id.success_btn:
                // Submission runs only after the field checks in getHttpcompletMessage pass.
                getHttpcompletMessage();
                break;
            case R.id.content_header_left_img:
                finish();
                break;
            default:
                break;
        }
    }

    private View namehintView;
    private PopupWindow namehintpopwindows;

    /**
     * Builds the name hint popup once and reuses it. Both of its buttons dismiss it and restore
     * full window alpha, and only the know button goes on to ChoiceSchool with VALUE_SCHOOL_CODE.
     */
    void showNameHintPopWindow() {//点击出现选择学校的提示框
        if (namehintpopwindows == null) {
            namehintView = LayoutInflater.from(CompleteInformation_activty.this).inflate(R.layout.name_hint_layout, null);
            hint_back_iv = (ImageView) namehintView.findViewById(R.id.hint_back_iv);
            nameknow_tv = (TextView) namehintView.findViewById(R.id.know_tv);
            nameknow_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    namehintpopwindows.dismiss();
                    backgroundAlpha(1f);
                    Intent intent = new Intent(CompleteInformation_activty.this, ChoiceSchool.class);
                    startActivityForResult(intent, ChoiceSchool.VALUE_SCHOOL_CODE);
                }
            });
            hint_back_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    namehintpopwindows.dismiss();
                    backgroundAlpha(1f);
                }
            });
            // Sized to the full display, so it covers the whole screen.
            namehintpopwindows = new PopupWindow(namehintView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
        }
        // A background drawable is set before showing, so the focusable popup can be dismissed by
        // an outside touch or the back key.
        namehintpopwindows.setBackgroundDrawable(new BitmapDrawable());
        // Dims the activity window while the popup is open; each button's listener sets it back to
        // 1.
        backgroundAlpha(0.6f);
        namehintpopwindows.setFocusable(true);
        // Passed as the x offset from the centred position, half the display width.
        int xPos = (getWindowManager().getDefaultDisplay().getWidth() / 2);
        namehintpopwindows.showAtLocation((View) findViewById(R.id.complete_information), Gravity.CENTER, xPos, 0);
    }

    private View hintView;

    /**
     * Shared by both hint popups; each build points it at the back image of its own layout.
     */
    private ImageView hint_back_iv;

    private TextView know_tv;

    /**
     * Same build-once pattern as showNameHintPopWindow, but with complete_hint_layout. The school
     * name and id that ChoiceSchool returns arrive in onActivityResult under VALUE_SCHOOL_CODE.
     */
    void showHintPopWindow() {//点击出现选择学校的提示框
        if (hintpopwindows == null) {
            hintView = LayoutInflater.from(CompleteInformation_activty.this).inflate(R.layout.complete_hint_layout, null);
            hint_back_iv = (ImageView) hintView.findViewById(R.id.hint_back_iv);
            know_tv = (TextView) hintView.findViewById(R.id.know_tv);
            know_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintpopwindows.dismiss();
                    backgroundAlpha(1f);
                    Intent intent = new Intent(CompleteInformation_activty.this, ChoiceSchool.class);
                    startActivityForResult(intent, ChoiceSchool.VALUE_SCHOOL_CODE);
                }
            });
            hint_back_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintpopwindows.dismiss();
                    backgroundAlpha(1f);
                }
            });
            hintpopwindows = new PopupWindow(hintView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
        }
        hintpopwindows.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.6f);
        hintpopwindows.setFocusable(true);
        int xPos = (getWindowManager().getDefaultDisplay().getWidth() / 2);
        hintpopwindows.showAtLocation((View) findViewById(R.id.complete_information), Gravity.CENTER, xPos, 0);
    }

    /**
     * Bound by the view binder like the fields above, even though they are declared here.
     */
    @Bind(R.id.boy_tv)
    TextView boy_tv;
    @Bind(R.id.class_layout)
    RelativeLayout class_layout;

    /**
     * Builds the admission-year and degree wheel popup when mPopupWindow is null and shows it from
     * the bottom. Its confirm button copies the selection into classNameTv, into the fields and
     * into preferences.
     */
    private void showPopwindow() {
        if (mPopupWindow == null) {
            dialogView = LayoutInflater.from(CompleteInformation_activty.this).inflate(R.layout.user_diagoview, null);
            id_school_class = (MyWheelView) dialogView.findViewById(R.id.id_school_class);
            id_school_year = (MyWheelView) dialogView.findViewById(R.id.id_school_year);
            confirm_TV = (TextView) dialogView.findViewById(R.id.confirm_TV);
            cancle_TV = (TextView) dialogView.findViewById(R.id.cancle_TV);
            // Cancel is hidden, so the popup closes only through the back view or confirm.
            cancle_TV.setVisibility(View.GONE);
            View userset_back_view = dialogView.findViewById(R.id.userset_back_view);
            userset_back_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            });
            final ArrayList<String> listyear = new ArrayList<>();
            // Takes the current year in the Asia/Shanghai time zone. The parse/format round trip
            // truncates to the start of that year and leaves the year unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            Date now = new Date();
            try {
                now = sdf.parse(sdf.format(now));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String yearText = sdf.format(now);
            int year = Integer.parseInt(yearText);
            // For a current year Y, the list runs from Y-17 to Y-1 (17 entries), then Y to Y+3, 21
            // entries in all.
            for (int i = 0; i < 17; i++) {
                listyear.add("" + (year - 17 + i));
            }
            listyear.add(year + "");
            listyear.add((year + 1) + "");
            listyear.add((year + 2) + "");
            listyear.add((year + 3) + "");
            id_school_year.setData(listyear);
            final ArrayList<String> listclass = new ArrayList<>();
            // The labels are stored as they are in degree and sent to the server unchanged.
            listclass.add("专科");
            listclass.add("本科");
            listclass.add("硕士");
            listclass.add("博士");
            id_school_class.setData(listclass);
            cancle_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            });


            confirm_TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The label joins the degree, " - ", the year and the 级 suffix; each wheel's
                    // selected index selects from its own list.
                    classNameTv.setText(listclass.get(id_school_class.getSelected()) + " - " + listyear.get(id_school_year.getSelected()) + "级");
                    admission_year = listyear.get(id_school_year.getSelected());
                    degree = listclass.get(id_school_class.getSelected());
                    // Also saved under the "login" preferences, next to the school and major
                    // values.
                    Tools.setSpValues(CompleteInformation_activty.this, "login", "admission_year", admission_year);
                    Tools.setSpValues(CompleteInformation_activty.this, "login", "degree", degree);
                    mPopupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            });
            // Sized to the full display, like the hint popups.
            mPopupWindow = new PopupWindow(dialogView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());

        }
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.6f);
        mPopupWindow.setFocusable(true);
        int xPos = (getWindowManager().getDefaultDisplay().getWidth() / 2);
        // Anchored to the bottom, unlike the centred hint popups.
        mPopupWindow.showAtLocation((View) findViewById(R.id.complete_information), Gravity.BOTTOM, xPos, 0);

    }

    /**
     * Sets the alpha of the whole activity window: 0.6 dims it behind a popup, and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * Maps genderint 0 to "2" and any other value to "1". The chosen label gets the select icon at
     * its right and the other label the unselect icon.
     */
    void changeGender(int genderint) {
        // Sent "0" for a boy, which the user centre shows as a girl; elsewhere the app codes 男 "2" and 女 "1".
        gender = genderint == 0 ? "2" : "1";
        Drawable boydrawable;
        Drawable girldrawable;
        if (genderint == 0) {
            boydrawable = getResources().getDrawable(R.drawable.boy_select);
            girldrawable = getResources().getDrawable(R.drawable.girl_unselect);
        } else {
            boydrawable = getResources().getDrawable(R.drawable.boy_unselect);
            girldrawable = getResources().getDrawable(R.drawable.girl_select);
        }

        // setCompoundDrawables uses the bounds exactly as given, so they are set to the intrinsic
        // size first.
        boydrawable.setBounds(0, 0, boydrawable.getIntrinsicWidth(), boydrawable.getIntrinsicHeight());
        girldrawable.setBounds(0, 0, girldrawable.getIntrinsicWidth(), girldrawable.getIntrinsicHeight());
        boy_tv.setCompoundDrawables(null, null, boydrawable, null);
        girlTv.setCompoundDrawables(null, null, girldrawable, null);
    }


    /**
     * Cached chooser layout; onClick sets it to null to force a fresh inflate.
     */
    private View phontoView;

    /**
     * Inflates the chooser layout only when phontoView is null, but wraps it in a new PopupWindow
     * on every call. That popup is shown from the bottom, is 50 px shorter than the display and
     * does not dim the window.
     */
    private void openPhoto() {
        if (phontoView == null) {
            phontoView = LayoutInflater.from(this).inflate(R.layout.choose_photo, null);
            TextView albumButton = (TextView) phontoView.findViewById(R.id.choose_album);
            TextView camButton = (TextView) phontoView.findViewById(R.id.choose_cam);
            TextView cancelButton = (TextView) phontoView.findViewById(R.id.choose_cancel);

            albumButton.setOnClickListener(v -> {
                // Each chooser button dismisses whichever popup mPopupWindow refers to when the
                // button is clicked.
                mPopupWindow.dismiss();
                // Without storage permission the tap only requests it, with code 1, and opens
                // nothing. With permission, a GET_CONTENT picker for any image type returns under
                // PHOTO_PICKED_WITH_DATA.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    try {
                        ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } catch (RuntimeException e) {
                    }
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                        intent.setType("image/*");
                        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
                    } catch (ActivityNotFoundException e) {
                        Tools.showToast(this, "没有找到照片");
                    }
                }

            });

            camButton.setOnClickListener(v -> {

                mPopupWindow.dismiss();
                // Without camera permission the tap only requests it, with code 2, and starts no
                // capture.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    try {
                        ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.CAMERA}, 2);
                    } catch (RuntimeException e) {
                    }
                } else {
                    // A second check through PackageManager for the app's own package; capture
                    // starts only when this check also passes.
                    boolean permission = getPackageManager().checkPermission(Manifest.permission.CAMERA, "com.velvavan.velvavan") == PackageManager.PERMISSION_GRANTED;
                    if (permission) {

                        doPickPhotoAction();
                    } else {
                        new HintMessagePopWindows(this, 1, "请在设置中打开权限！", findViewById(R.id.complete_information));
                    }
                }

            });

            cancelButton.setOnClickListener(v -> mPopupWindow.dismiss());
        }
        mPopupWindow = new PopupWindow(phontoView, getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight() - 50);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(1f);
        mPopupWindow.setFocusable(true);
        int xPos = (getWindowManager().getDefaultDisplay().getWidth() / 2);
        mPopupWindow.showAtLocation((View) findViewById(R.id.complete_information), Gravity.BOTTOM, xPos, 0);

    }

    /**
     * 开始进行拍照
     */
    protected void doTakePhoto() {
        try {
            // Launch camera to take photo
            mFileName = System.currentTimeMillis() + ".jpg";
            // Millisecond-timestamp names put each capture in its own file under PHOTO_DIR.
            mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);

            // The camera writes the full image to this FileProvider content URI, and
            // onActivityResult reads it back from mCurrentPhotoFile. The authority string must
            // match the provider declared for the app.
            Uri contentUri = FileProvider.getUriForFile(this, "com.velvavan.velvavan.FileProvider", mCurrentPhotoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (Exception e) {
            // Any exception, such as a missing camera app or a file outside the provider's paths,
            // shows the no-camera hint.
            new HintMessagePopWindows(this, 1, "未找到系统相机程序", findViewById(R.id.complete_information));
        }
    }


    /**
     * 响应照相事件，如果有SD卡则使用SD卡保存照片
     */
    private void doPickPhotoAction() {
        // Capture starts only when external storage is mounted; otherwise a toast says no storage
        // card is available.
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            doTakePhoto();

        } else {
            Tools.showToast(this, "没有可用的存储卡");
        }
    }


    /**
     * Folder for resized avatars, computed once when the class loads.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";

    /**
     * Takes the part of picName between its last "/" and its last ".", so "/x/123.jpg" gives
     * "123", and writes bm there as a quality-90 JPEG at SDPATH/123.JPEG, replacing any file of
     * that name. picName needs a "." after its last "/", or substring throws.
     */
    public String saveBitmap(Bitmap bm, String picName) {
        String newStr = picName.substring(picName.lastIndexOf("/") + 1, picName.lastIndexOf("."));

        File f = null;
        try {

            File foder = new File(SDPATH);
            // Creates the folder and any missing parents before the first write.
            if (!foder.exists()) {
                foder.mkdirs();
            }

            f = new File(SDPATH, newStr + ".JPEG");
            if (f.exists()) {
                f.delete();
            }
            FileOutputStream out = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the target file's path; the empty string is returned only if f was never
        // assigned.
        return f != null ? f.getPath() : "";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        // School and major results are handled whatever the resultCode, as long as an intent came
        // back. The photo cases below also require RESULT_OK.
        switch (requestCode) {
            case ChoiceSchool.VALUE_SCHOOL_CODE:
                if (mIntent != null) {
                    // A different school name clears the chosen major, both in the label and in
                    // the field.
                    if (college == null | !college.equals(mIntent.getStringExtra("school_name"))) {
                        majorNameTv.setText("");
                        major = "";
                    }
                    college = mIntent.getStringExtra("school_name");
                    school_id = mIntent.getStringExtra("school_id");
                    bindSchoolTv.setText(college);
                    // The school is kept in the "login" preferences as well as in the fields.
                    Tools.setSpValues(this, "login", "school_id", school_id);
                    Tools.setSpValues(this, "login", "school_name", college);
                }
                break;
            case SELECT_MAJOR:
                if (mIntent != null) {
                    // The major arrives as a MajorEntity extra. Its id is stored as major_id,
                    // which getHttpcompletMessage reads back on submit.
                    MajorEntity majorEntity = (MajorEntity) mIntent.getExtras().get("major");
                    String content = majorEntity.getName();
                    majorNameTv.setText(content + "");
                    major = content;
                    Tools.setSpValues(this, "login", "major", major);
                    Tools.setSpValues(this, "login", "major_id", majorEntity.getId() + "");

                } else {
                    // With no result intent there is nothing more to handle.
                    return;
                }
                break;

        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_PICKED_WITH_DATA:// 调用Gallery返回的

                    Uri uri = mIntent.getData();
                    // Resolves the gallery URI to a file path; an empty path produces the
                    // not-found hint instead of an upload.
                    String albumFilePath = Tools.getPath(uri, this);//获取相册图片路径
                    if (!AbStrUtil.isEmpty(albumFilePath)) {
                        try {
                            // Bimp.revitionImageSize turns the path into a Bitmap, saveBitmap
                            // stores it under SDPATH, and that saved copy is uploaded rather than
                            // the original.
                            headpath = saveBitmap(Bimp.revitionImageSize(albumFilePath), albumFilePath);
                            uploadFile(headpath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {

                        new HintMessagePopWindows(this, 1, "未在存储卡中找到这个文件", findViewById(R.id.complete_information));
                    }

                    break;
                case CAMERA_WITH_DATA:// 照相机程序返回的
                    // Reads the file the camera wrote through EXTRA_OUTPUT; the returned intent is
                    // not used on this path.
                    String cameraFilePath = mCurrentPhotoFile.getPath();

                    try {
                        headpath = saveBitmap(Bimp.revitionImageSize(cameraFilePath), cameraFilePath);
                        uploadFile(headpath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Created on the main thread as a field, so handleMessage runs there. It receives the uploaded
     * avatar URL from uploadFile, loads it into nameUsIcon, stores it as bindusIcon and sets
     * haveUicon, which gates submission.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Glide.with(CompleteInformation_activty.this).load((String) msg.obj).into(nameUsIcon);
            haveUicon = true;
            Tools.setSpValues(CompleteInformation_activty.this, "login", "bindusIcon", (String) msg.obj);
        }

    };

    /**
     * Posts the image as a Base64 string in the avatar field. If encoding throws, the request is
     * still sent without that field.
     */
    @MainThread
    private void uploadFile(String path) {
        String url = "https://www.portal.example/api/v1.2.7/users/complete_user";

        OhHttpParams params = new OhHttpParams();

        File file = new File(path);
        try {
            params.put("avatar", Tools.encodeBase64File(file));

        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestInfo.initDoPost(this, url, params, new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // Only status 200 counts as success. The image URL at
                    // response.result.user_img_adviser goes to handler, and a JSON parse error is
                    // only logged.
                    if (jsonObject.getInt("status") == 200) {
                        String url = jsonObject.getJSONObject("response").getJSONObject("result").getString("user_img_adviser");
                        handler.obtainMessage(0, url).sendToTarget();
                        new HintMessagePopWindows(CompleteInformation_activty.this, 0, "上传成功...", findViewById(R.id.complete_information));
                    } else {
                        new HintMessagePopWindows(CompleteInformation_activty.this, 1, "上传失败", findViewById(R.id.complete_information));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                // Shows the uploading hint as soon as the request starts.
                new HintMessagePopWindows(CompleteInformation_activty.this, 0, "正在上传...", findViewById(R.id.complete_information));
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                new HintMessagePopWindows(CompleteInformation_activty.this, 1, "上传失败", findViewById(R.id.complete_information));
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Handles the response to the profile submission; on each of its response branches it
     * dismisses the progress dialog.
     */
    OhStringCallbackListener completeListener = new OhStringCallbackListener() {


        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.getInt("status") == 200) {
                    new HintMessagePopWindows(CompleteInformation_activty.this, 0, "提交成功", findViewById(R.id.complete_information));
                    // Saves the raw response as user info, then finishes every activity in
                    // AppApplication.activitielist and clears the list before MainActivity is
                    // started.
                    Data.saveXmlUserInfo(activity, content);
                    for (Activity activity : AppApplication.activitielist) {
                        activity.finish();
                    }
                    AppApplication.activitielist.clear();
                    // Set to 1 before MainActivity is started.
                    MainActivity.changNum = 1;
                    Intent in = new Intent(CompleteInformation_activty.this, MainActivity.class);
                    cancleProgessDialog();
                    startActivity(in);
                    finish();
                } else {
                    // For any status other than 200, shows the server's message text.
                    new HintMessagePopWindows(CompleteInformation_activty.this, 1, jsonObject.getString("message"), findViewById(R.id.complete_information));
                    cancleProgessDialog();
                }
            } catch (JSONException e) {
                // An unparseable response is treated as a failed submission.
                e.printStackTrace();
                cancleProgessDialog();
                new HintMessagePopWindows(CompleteInformation_activty.this, 1, "提交失败", findViewById(R.id.complete_information));
            }
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
            cancleProgessDialog();
            new HintMessagePopWindows(CompleteInformation_activty.this, 1, "提交失败", findViewById(R.id.complete_information));
        }

        @Override
        public void onFinish() {
        }
    };

    /**
     * Checks, in this order, that a nickname is present, that it holds only characters from U+4E00
     * to U+9FA5, then the school, admission year, major and uploaded avatar, and shows the hint
     * for the first check that fails. Only when every check passes does it show progress and send
     * the profile through RequestInfo.usersetupUserInfo to completeListener.
     */
    void getHttpcompletMessage() {

        if (newPasswordEt.getText().toString().trim() == null || newPasswordEt.getText().toString().trim().equals("")) {
            new HintMessagePopWindows(this, 1, "请输入昵称", findViewById(R.id.complete_information));
        } else {
            // Needs one or more characters, each in U+4E00 to U+9FA5; letters, digits or spaces
            // make the match fail.
            String reg = "[\\u4e00-\\u9fa5]+";
            boolean result1 = newPasswordEt.getText().toString().trim().matches(reg);
            if (!result1) {
                new HintMessagePopWindows(this, 1, "请输入1-10个汉字", findViewById(R.id.complete_information));
            } else {

                if (school_id == null || school_id.length() == 0) {
                    new HintMessagePopWindows(this, 1, "请填写学校信息", findViewById(R.id.complete_information));
                } else {
                    if (admission_year == null || admission_year.length() == 0) {
                        new HintMessagePopWindows(this, 1, "请填写年级信息", findViewById(R.id.complete_information));
                    } else {

                        if (major == null || major.equals("")) {
                            new HintMessagePopWindows(this, 1, "请填写专业信息", findViewById(R.id.complete_information));
                        } else {
                            if (!haveUicon) {
                                new HintMessagePopWindows(this, 1, "请上传头像", findViewById(R.id.complete_information));
                            } else {
                                showProgessDialog();
                                OhHttpParams ohHttpParams = new OhHttpParams();
                                ohHttpParams.put("admission_year", admission_year + "");
                                ohHttpParams.put("school_id", school_id + "");
                                ohHttpParams.put("nick_name", newPasswordEt.getText().toString().trim());
                                ohHttpParams.put("degree", degree + "");
                                // Falls back to "1" when gender is empty.
                                if (gender.equals("") || gender == null) {
                                    gender = "1";
                                }
                                ohHttpParams.put("gender", gender + "");
                                ohHttpParams.put("major", major + "");
                                // major_id comes from the preferences written when the major was
                                // picked, not from a field.
                                ohHttpParams.put("major_id", Tools.getSpValues(this, "login", "major_id") + "");
                                RequestInfo.usersetupUserInfo(this, ohHttpParams, completeListener);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * 弹出进度
     */

    public void showProgessDialog() {
        // Starts the loading animation, shows the dialog, then sizes its window to 120 by 120 dp
        // with a transparent background.
        if (alertDialog != null) {
            if (operatingAnim != null) {
                gifImageView.startAnimation(operatingAnim);
            }
            alertDialog.show();
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            lp.width = AbViewUtil.dp2px(this, 120);
            lp.height = AbViewUtil.dp2px(this, 120);
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
            alertDialog.getWindow().setAttributes(lp);
        }
    }


    /**
     * 隐藏进度
     */
    public void cancleProgessDialog() {
        // Does nothing when alertDialog is null. completeListener calls it on success, on error
        // status, on a parse error and on failure.
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

}
