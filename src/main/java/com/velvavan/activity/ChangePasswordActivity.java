/*
 * Lets the user set a new password by confirming a text-message code sent to the phone number
 * stored in shared preferences. onCreate binds the views, builds the progress dialog and the
 * listeners, then shows the masked phone and the title. Tapping the code label sends a code
 * request and starts a once-a-second countdown that runnable and mHander drive together; tapping
 * the button checks the inputs and sends the reset request. Both HTTP callbacks report through
 * popups. A successful reset passes through mHander message 1, then Sleep, then message 3 to close
 * the screen. The count field and the selected state of the code label are shared by the click
 * handler, the countdown and the reset callback.
 */
package com.velvavan.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.MyDialog;
import com.velvavan.my.widget.LastInputEditText;
import com.velvavan.popuwind.HintMessagePopWindows;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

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
    @Bind(R.id.change_phone_tv)
    TextView changePhoneTv;
    @Bind(R.id.chane_code_et)
    LastInputEditText chaneCodeEt;
    @Bind(R.id.change_getcode_tv)
    TextView changeGetcodeTv;
    @Bind(R.id.change_delete_code_tv)
    ImageView changeDeleteCodeTv;
    @Bind(R.id.change_pwd)
    LastInputEditText changePwd;
    @Bind(R.id.change_password_visible_box)
    ImageView changePasswordVisibleBox;
    @Bind(R.id.change_delete_password_tv)
    ImageView changeDeletePasswordTv;
    @Bind(R.id.chang_paswd_btn)
    Button changPaswdBtn;
    /**
     * Seconds left in the resend countdown. runnable reads and decrements it, and mHander restores
     * it to 60 once a tick carries zero.
     */
    private int count = 60;

    /**
     * Whether the password is currently shown in plain text; the eye icon flips it.
     */
    private boolean isChecked = false;
    /**
     * Stays empty when no phone is stored, and then the mobile-number check refuses the code
     * request.
     */
    private String phone = "";

    /**
     * One countdown tick. It sends the current count as message 0 and only then decrements, so the
     * first tick carries 60 and the sixty-first carries zero. mHander re-posts it after each
     * nonzero tick.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 0;
            Bundle data = new Bundle();
            data.putInt("count", count--);

            msg.setData(data);
            mHander.sendMessage(msg);

        }


    };
    /**
     * Runs on the main thread and dispatches by what: 0 is a countdown tick, 1 a successful reset,
     * 2 a failed reset and 3 the delayed close after success.
     */
    Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    int num = msg.getData().getInt("count");
                    // Example: a tick carrying 60 shows 60 and schedules the next tick, and the
                    // ticks continue down through 1. The tick carrying 0 then re-enables the
                    // label, clears its selected flag so a new code can be requested, and resets
                    // count to 60 for the next round.
                    if (num != 0) {
                        changeGetcodeTv.setText(num + " 秒后重发");
                        changeGetcodeTv.setTextColor(Color.parseColor("#7a7a8e"));
                        mHander.postDelayed(runnable, 1000);
                    } else {
                        changeGetcodeTv.setSelected(false);
                        changeGetcodeTv.setText("重新发送");
                        changeGetcodeTv.setEnabled(true);
                        count = 60;
                        changeGetcodeTv.setTextColor(Color.parseColor("#7a7a8e"));
                    }

                }
                break;
                case 1:
                    new HintMessagePopWindows(ChangePasswordActivity.this, 0, "修改成功", findViewById(R.id.change_psd_layout));
                    // Closing waits two seconds so the success popup stays visible; Sleep posts
                    // message 3 afterwards.
                    Sleep();
                    break;
                case 2:
                    new HintMessagePopWindows(ChangePasswordActivity.this, 1, "修改失败", findViewById(R.id.change_psd_layout));
                    break;
                case 3:

                    cancleProgessDialog();
                    finish();

                    break;
            }

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters here. ButterKnife.bind must run after setContentView and before addOnClick
        // and initData, because both of those dereference the bound fields, which stay null until
        // binding.
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_changepassword);
        ButterKnife.bind(this);
        addOnClick();
        initData();
    }

    void initData() {
        if (Tools.getSharedPreferencesValues(this, "u_phone") != null) {
            StringBuilder phonenum = new StringBuilder(Tools.getSharedPreferencesValues(this, "u_phone"));
            phone = phonenum.toString();
            // Masks the stored number by keeping the first three characters and everything from
            // index 7 onward, so 13812345678 becomes 138****5678. The stored value needs at least
            // seven characters for substring to succeed.
            changePhoneTv.setText(phonenum.substring(0, 3) + "****" + phonenum.substring(7));

        }

        // The extra title bar spacer is shown only on API levels above 21; otherwise it is removed
        // from the layout.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);

        } else {
            titleSystembar1.setVisibility(View.GONE);

        }
        titleNameTV.setText("修改密码");
        moreIV.setVisibility(View.GONE);
        consultTV.setVisibility(View.GONE);

        //删除验证码输入显示

        changeDeleteCodeTv.setVisibility(View.GONE);
        //密码隐藏显示
        changePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Shows the clear icon for the code input whenever the input holds any text, even only
        // spaces, and hides it when the input is empty. The password input below gets the same
        // treatment.
        chaneCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString().length() > 0) {
                    changeDeleteCodeTv.setVisibility(View.VISIBLE);
                } else {
                    changeDeleteCodeTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        changePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString().length() > 0) {
                    changeDeletePasswordTv.setVisibility(View.VISIBLE);
                } else {
                    changeDeletePasswordTv.setVisibility(View.GONE);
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
            case R.id.content_header_left_img:
                finish();
                break;

            case R.id.change_getcode_tv:
                // The code request only ever goes to the stored phone. When no phone was stored,
                // or the stored one fails Tools.isMobileNum, a tip is shown and no countdown
                // starts.
                if (!Tools.isMobileNum(phone)) {
                    Tools.showTip(getApplicationContext(), "输入正确的手机号");
                } else {
                    // The selected state marks a running countdown. The reset callback's onFinish
                    // reads it to decide whether to re-enable this label, and the final zero tick
                    // clears it.
                    changeGetcodeTv.setSelected(true);
                    OhHttpParams ohHttpParams = new OhHttpParams();
                    ohHttpParams.put("phone", phone);
                    ohHttpParams.put("type", "2");
                    RequestInfo.getPhoneCode(this, ohHttpParams, smsSendListener);
                    // The label stays disabled until the countdown reaches zero, so repeated taps
                    // cannot start overlapping countdowns.
                    changeGetcodeTv.setEnabled(false);
                    showProgessDialog();
                    // The first tick fires one second later, whether or not the request succeeds.
                    mHander.postDelayed(runnable, 1000);

                }

                break;
            case R.id.change_delete_code_tv:
                chaneCodeEt.setText("");
                changeDeleteCodeTv.setVisibility(View.GONE);
                break;
            case R.id.change_password_visible_box:
                // Each tap flips the flag. True switches to the visible-password input type and
                // the open-eye icon; false switches back to the masked type and its icon.
                isChecked = !isChecked;
                if (isChecked) {
                    changePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    changePasswordVisibleBox.setImageResource(R.drawable.entry_visible);
                } else {
                    changePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    changePasswordVisibleBox.setImageResource(R.drawable.entry_invisible);
                }

                break;
            case R.id.change_delete_password_tv:
                changePwd.setText("");
                changeDeletePasswordTv.setVisibility(View.GONE);
                break;
            case R.id.chang_paswd_btn:
                // Both inputs are trimmed, so text made only of spaces counts as empty.
                String pwd = changePwd.getText().toString().trim();
                String chanecode = chaneCodeEt.getText().toString().trim();
                // A reset is sent only with a code and a valid password.
                if (chanecode.length() == 0) {
                    Tools.showTip(getApplicationContext(), "验证码不能为空");
                } else if (pwd.length() == 0) {
                    new HintMessagePopWindows(this, 1, "密码不能为空", findViewById(R.id.change_psd_layout));
                } else if (Tools.isPwdNum(pwd)){
                    OhHttpParams reset_password = new OhHttpParams();
                    reset_password.put("phone", phone);
                    reset_password.put("code", chanecode);
                    reset_password.put("password", pwd);
                    showProgessDialog();
                    RequestInfo.Reset_Password(this, reset_password, pswSendListener);
                    // Keeps the code label disabled while the reset request is pending.
                    // pswSendListener.onFinish re-enables it unless a countdown is still running.
                    changeGetcodeTv.setEnabled(false);
                }else {
                    new HintMessagePopWindows(this, 1, "由6-20字符组成，同时\n包含字母及数字", findViewById(R.id.change_psd_layout));

                }
                break;
        }
    }

    /**
     * Waits on a background thread so the UI thread is not blocked, then hands message 3 to
     * mHander, which handles it on the main thread to close the screen.
     */
    void Sleep() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    mHander.obtainMessage(3).sendToTarget();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }

    /**
     * Handles the code-request response by reading the body as JSON. Top-level status 200 together
     * with response.status true counts as success, and 1055 and 1054 each get their own message.
     * Any other body with a message key shows that text, and everything else shows a generic
     * failure.
     */
    OhStringCallbackListener smsSendListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            JSONObject jsonObject = JSON.parseObject(content);
            if ((jsonObject.getInteger("status") == 200) && jsonObject.getJSONObject("response").getBoolean("status")) {
                new HintMessagePopWindows(ChangePasswordActivity.this, 0, "验证码发送成功", findViewById(R.id.change_psd_layout));
            } else if ((jsonObject.getInteger("status") == 1055)) {
                new HintMessagePopWindows(ChangePasswordActivity.this, 1, "发太多短信了，24小时后再试试吧", findViewById(R.id.change_psd_layout));
            } else if (jsonObject.getInteger("status") == 1054) {
                new HintMessagePopWindows(ChangePasswordActivity.this, 1, "刚发过短信，稍微休息一下哦", findViewById(R.id.change_psd_layout));
            } else if (jsonObject.containsKey("message")) {
                new HintMessagePopWindows(ChangePasswordActivity.this, 1, jsonObject.getString("message"), findViewById(R.id.change_psd_layout));
            } else {
                new HintMessagePopWindows(ChangePasswordActivity.this, 1, "验证码发送失败", findViewById(R.id.change_psd_layout));
            }
        }

        @Override
        public void onFinish() {
            // Dismisses the progress dialog that was shown when the request was sent, whichever
            // way the request ended.
            cancleProgessDialog();
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
            new HintMessagePopWindows(ChangePasswordActivity.this, 1, "验证码发送失败", findViewById(R.id.change_psd_layout));
        }
    };


    private LayoutInflater inflater;
    public MyDialog alertDialog;
    private ImageView gifImageView;
    public Animation operatingAnim;

    void addOnClick() {

        // The progress dialog is built once here and reused by every showProgessDialog call.
        // Touching outside it does not dismiss it.
        alertDialog = new MyDialog(this, 5);

        inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_item, null);
        gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        // All clicks go through onClick, and touches on both inputs go through onTouch; each
        // switches on the view id.
        contentHeaderLeftImg.setOnClickListener(this);
        changeDeleteCodeTv.setOnClickListener(this);
        changeGetcodeTv.setOnClickListener(this);
        changPaswdBtn.setOnClickListener(this);
        changePasswordVisibleBox.setOnClickListener(this);
        changeDeletePasswordTv.setOnClickListener(this);
        chaneCodeEt.setOnTouchListener(this);
        changePwd.setOnTouchListener(this);

    }

    /**
     * 显示progder
     */
    public void showProgessDialog() {
        // Does nothing until addOnClick has built the dialog.
        if (alertDialog != null) {
            if (operatingAnim != null) {
                gifImageView.startAnimation(operatingAnim);
            }
            alertDialog.show();
            // The size is applied after show: the window gets a 120 by 120 size converted with
            // AbViewUtil.dp2px and a transparent background.
            WindowManager.LayoutParams lp = alertDialog.getWindow()
                    .getAttributes();
            lp.width = AbViewUtil.dp2px(this, 120); // 宽度
            lp.height = AbViewUtil.dp2px(this, 120); // 高度
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
            alertDialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * 隐藏
     */
    public void cancleProgessDialog() {
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks and queued messages so none of them run against the
        // destroyed activity's views.
        mHander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Handles the reset response. Status 200 with response.success true posts message 1. A body
     * carrying a message shows that message, except that the server's invalid-code text is
     * replaced by a local prompt. Anything else, and any transport failure, posts message 2.
     */
    OhStringCallbackListener pswSendListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            JSONObject jsonObject = JSON.parseObject(content);

            if (((jsonObject.getInteger("status") == 200) && jsonObject.getJSONObject("response").getBoolean("success"))) {
                mHander.obtainMessage(1).sendToTarget();
            } else if (jsonObject.containsKey("message")) {
                if (jsonObject.getString("message").equals("invalid verification code")) {
                    new HintMessagePopWindows(ChangePasswordActivity.this, 1, "请输入正确验证码", findViewById(R.id.change_psd_layout));
                } else {
                    new HintMessagePopWindows(ChangePasswordActivity.this, 1, jsonObject.getString("message"), findViewById(R.id.change_psd_layout));
                }
            } else {
                mHander.obtainMessage(2).sendToTarget();
            }
        }

        @Override
        public void onFinish() {
            cancleProgessDialog();
            if (!changeGetcodeTv.isSelected()) {
                changeGetcodeTv.setEnabled(true);
            }
        }

        @Override
        public void onFailure(int code, String content, Throwable error) {
            mHander.obtainMessage(2).sendToTarget();
        }
    };

    /**
     * android系统隐藏editText键盘的方法
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches that no child view consumed. When a view has focus, the
        // keyboard is hidden and the result of that call is returned instead of the default
        // handling.
        if (getCurrentFocus() != null) {
            // 关闭软键盘
            InputMethodManager manger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        }
        return super.onTouchEvent(event);

    }//隐藏键盘事件

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching one input hides the other input's clear icon, and shows this input's own icon
        // only when its trimmed text is non-empty.
        switch (v.getId()) {
            case R.id.chane_code_et:
                changeDeletePasswordTv.setVisibility(View.GONE);
                if (chaneCodeEt.getText().toString().trim().length() > 0) {
                    changeDeleteCodeTv.setVisibility(View.VISIBLE);
                } else {
                    changeDeleteCodeTv.setVisibility(View.GONE);
                }
                break;
            case R.id.change_pwd:
                changeDeleteCodeTv.setVisibility(View.GONE);
                if (changePwd.getText().toString().trim().length() > 0) {
                    changeDeletePasswordTv.setVisibility(View.VISIBLE);
                } else {
                    changeDeletePasswordTv.setVisibility(View.GONE);
                }
                break;
        }
        // Returning false leaves the touch unconsumed, so the EditText still takes focus and
        // places the cursor.
        return false;
    }
}
