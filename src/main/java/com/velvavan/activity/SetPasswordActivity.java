/*
 * Screen where the user types a new password and submits it to the server. onCreate binds the
 * views, then initData sets the input type, reads the flag from the launching intent and builds
 * the loading dialog, and only then does addOnclike wire the listeners. The submit button posts
 * the trimmed text through RequestInfo.set_password with responseListener. That listener closes
 * the dialog when the request ends and, on a 200 status, either clears the shared activity list
 * and opens MainActivity or adds this screen to that list and opens CompleteInformation_activty.
 */
package com.velvavan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.app.AppApplication;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.my.widget.LastInputEditText;
import com.velvavan.popuwind.HintMessagePopWindows;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

public class SetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.set_back_iv)
    ImageView setBackIv;
    @Bind(R.id.set_password_et)
    LastInputEditText setPasswordEt;
    @Bind(R.id.set_password_visible_box)
    ImageView setPasswordVisibleBox;
    @Bind(R.id.set_password_btn)
    Button setPasswordBtn;
    @Bind(R.id.set_delete_password_tv)
    ImageView set_delete_password_tv;
    /**
     * True while the password is shown in plain text; the eye icon toggles it, and it starts false
     * to match the masked input type set in initData.
     */
    private boolean isChecked = false;
    private Activity activity;
    /**
     * Chooses where a successful save leads; initData reads it from the launching intent, and it
     * stays true when that extra is absent.
     */
    private boolean completed_user = true;
    @Bind(R.id.title_systembar1)
    View titleSystembar1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_set_password);
        // Must run before initData, which reads the bound views.
        ButterKnife.bind(this);
        initData();
        addOnclike();
    }
    void initData() {
        // The status bar spacer is shown only from API 22 up; on API 21 and below it is removed
        // from the layout.
        if(Build.VERSION.SDK_INT>21){
            titleSystembar1.setVisibility(View.VISIBLE);
        }else{
            titleSystembar1.setVisibility(View.GONE);
        }
        activity = this;
        setPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        completed_user = getIntent().getBooleanExtra("completed_user", true);
        // Created once here and reused for every request by showProgessDialog and
        // cancleProgessDialog.
        alertDialog = new MyDialog(this, 5);
        inflater = LayoutInflater.from(this);
        gifImageView = (ImageView) inflater.inflate(R.layout.dialog_item, null).findViewById(R.id.dialog_pro);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
    }

    void addOnclike() {
        setBackIv.setOnClickListener(this);
        setPasswordVisibleBox.setOnClickListener(this);
        setPasswordBtn.setOnClickListener(this);
        set_delete_password_tv.setOnClickListener(this);
        setPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows the clear icon and makes the button fully opaque; empty
                // text dims it to half opacity, resets its background and hides the clear icon.
                if (s != null&&s.toString().length()>0) {
                    set_delete_password_tv.setVisibility(View.VISIBLE);
                    setPasswordBtn.setAlpha(1);
                } else {
                    setPasswordBtn.setAlpha((float) 0.5);
                    setPasswordBtn.setBackground(getResources().getDrawable(R.drawable.boder_login));
                    set_delete_password_tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_back_iv:
                finish();
                break;
            case R.id.set_password_visible_box:
                // The text is masked or revealed by switching the input type between the password
                // and visible-password variations, and the icon follows the flag.
                isChecked = !isChecked;
                if (isChecked) {
                    setPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    setPasswordVisibleBox.setImageResource(R.drawable.entry_visible);
                } else {
                    setPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    setPasswordVisibleBox.setImageResource(R.drawable.entry_invisible);
                }

                break;
            case R.id.set_delete_password_tv:
                // Clearing the text fires onTextChanged with an empty string, which dims the
                // button and hides this icon.
                setPasswordEt.setText("");
                break;
            case R.id.set_password_btn:
                // Trimmed, so a value made only of spaces counts as empty.
                String psd = setPasswordEt.getText().toString().trim();
                // Empty input gets the same hint, anchored on set_psd_layout, as a failed
                // Tools.isPwdNum check, and no request is sent.
                if (psd == null || psd.length() == 0) {
                    new HintMessagePopWindows(this, 1, "请设置6-20位字符密码", findViewById(R.id.set_psd_layout));
                    break;
                }
                if (Tools.isPwdNum(psd)) {
                    OhHttpParams params = new OhHttpParams();
                    params.put("password", psd);
                    // The dialog is shown before the request starts, and responseListener.onFinish
                    // closes it.
                    showProgessDialog();
                    RequestInfo.set_password(this, params, responseListener);
                } else {
                    new HintMessagePopWindows(this, 1, "请设置6-20位字符密码", findViewById(R.id.set_psd_layout));
                }
                break;
        }
    }

    public MyDialog alertDialog;
    private ImageView gifImageView;
    private LayoutInflater inflater;
    public Animation operatingAnim;

    /**
     * Handles the save request's result: onFinish closes the loading dialog, onFailure shows a
     * network hint, and onSuccess branches on the status field of the JSON reply.
     */
    OhStringCallbackListener responseListener = new OhStringCallbackListener() {

        @Override
        public void onFinish() {
            cancleProgessDialog();
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            new HintMessagePopWindows(SetPasswordActivity.this, 1, "网络错误", findViewById(R.id.set_psd_layout));
        }

        @Override
        public void onSuccess(String content) {
            JSONObject jsonObject = JSON.parseObject(content);
            // Only status 200 counts as saved; any other status shows the reply's message field as
            // the hint.
            if (jsonObject.getInteger("status") == 200) {
                if (completed_user) {
                    // The loop variable shadows the activity field, so after the loop
                    // closeSoftInput gets this screen, not the last finished entry.
                    for (Activity activity : AppApplication.activitielist) {
                        activity.finish();
                    }
                    // The list is emptied after its entries are finished so it no longer holds
                    // closed activities.
                    AppApplication.activitielist.clear();
                    AbAppUtil.closeSoftInput(activity);
                    MainActivity.changNum = 1;
                    Intent intent = new Intent(activity, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(activity, CompleteInformation_activty.class);
                    // Adding this screen to the shared list lets a later pass over the list, like
                    // the one in the branch above, finish it as well.
                    AppApplication.activitielist.add(activity);
                    startActivity(intent);
                }

            } else {
                new HintMessagePopWindows(SetPasswordActivity.this, 1, jsonObject.getString("message"), findViewById(R.id.set_psd_layout));
            }
        }
    };

    /**
     * 显示对话框
     */
    public void showProgessDialog() {
        // Does nothing when the dialog was never created.
        if (alertDialog != null) {
            if (operatingAnim != null) {
                gifImageView.startAnimation(operatingAnim);
            }
            alertDialog.show();
            // Width and height both come from AbViewUtil.dp2px(this, 120), and they are applied
            // after show() on every call together with the tran background colour.
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            lp.width = AbViewUtil.dp2px(this, 120);
            lp.height = AbViewUtil.dp2px(this, 120);
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
            alertDialog.getWindow().setAttributes(lp);

        }
    }

    /**
     * 隐藏对话框
     */
    public void cancleProgessDialog() {
        if (alertDialog != null) {
            // Called from responseListener.onFinish after each request.
            alertDialog.cancel();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag;
        // When a view has focus, the result of hiding the keyboard is returned in place of super's
        // handling; super runs only when nothing is focused.
        if (this.getCurrentFocus() != null) {
            /***隐藏软件盘*/
            InputMethodManager manger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            flag = manger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } else {
            flag = super.onTouchEvent(event);
        }
        return flag;
    }
}
