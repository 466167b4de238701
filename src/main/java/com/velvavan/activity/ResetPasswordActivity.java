/*
 * Runs the reset-password screen, where a phone number, an SMS code and a new password are entered
 * and sent to the server. Tapping the code button validates the number, requests a code and starts
 * a 60-second countdown. The countdown is driven by a Runnable and a Handler that share the count
 * field. Submitting validates all three inputs in order, shows a loading dialog and sends the
 * reset request. Network callbacks report through popups or through Handler message codes: 0 is a
 * countdown tick, 1 is success, 2 is failure and 3 closes the screen. Text watchers and touch
 * listeners show only the clear icon of the field being edited, and they dim the submit button
 * until all three fields hold text.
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
import android.widget.EditText;
import android.widget.ImageView;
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

/**
 * 文件描述：重置密码页
 */

public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener,
        View.OnTouchListener {


    /**
     * ButterKnife.bind fills these fields in onCreate. They must stay non-private because the
     * generated binder assigns them directly.
     */
    @Bind(R.id.reset_back_iv)
    ImageView resetBackIv;
    @Bind(R.id.phone_num_et)
    EditText phoneNumEt;
    @Bind(R.id.verification_et)
    LastInputEditText verificationEt;
    @Bind(R.id.getcode_tv)
    TextView getcodeTv;
    @Bind(R.id.delete_password_tv)
    ImageView deletePasswordTv;
    @Bind(R.id.new_password_et)
    EditText newPasswordEt;
    @Bind(R.id.new_password_visible_box)
    ImageView newPasswordVisibleBox;
    @Bind(R.id.cimmit_btn)
    Button cimmitBtn;
    @Bind(R.id.delete_phone_tv)
    ImageView delete_phone_tv;
    @Bind(R.id.delete_new_password_tv)
    ImageView delete_new_password_tv;
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    /**
     * The next value the countdown Runnable posts. Each tick decrements it. It goes back to 60
     * when a tick reports 0 or when the code request fails.
     */
    private int count = 60;

    /**
     * Tracks whether the new password is shown as plain text. It starts false, which matches the
     * masked input type set in addonclick.
     */
    private boolean isChecked = false;
    public MyDialog alertDialog;
    public Animation operatingAnim;
    private LayoutInflater inflater;
    private ImageView gifImageView;

    /**
     * bind must run before addonclick, because addonclick dereferences the bound views right away.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        addonclick();
        initData();


    }

    @Override
    protected void onDestroy() {
        // Drops any queued countdown tick and any pending Handler message, so none of them touch
        // views after the activity is gone.
        mHander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Wires every listener, builds the loading dialog and its animation, and masks the password
     * field. It is called once from onCreate, after binding.
     */
    void addonclick() {
        // The spacer view is shown only above API 21. On API 21 itself the check fails and the
        // view is hidden.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        resetBackIv.setOnClickListener(this);
        getcodeTv.setOnClickListener(this);
        deletePasswordTv.setOnClickListener(this);
        newPasswordVisibleBox.setOnClickListener(this);
        cimmitBtn.setOnClickListener(this);
        delete_phone_tv.setOnClickListener(this);
        phoneNumEt.setOnTouchListener(this);
        newPasswordEt.setOnTouchListener(this);
        verificationEt.setOnTouchListener(this);
        delete_new_password_tv.setOnClickListener(this);
        // The dialog and the animation are created once here and reused by showProgessDialog for
        // both the code request and the reset request.
        alertDialog = new MyDialog(this, 5);
        inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_item, null);
        gifImageView = (ImageView) view.findViewById(R.id.dialog_pro);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);

        // The field starts masked.
        newPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Each of the three watchers toggles the clear icon of its own field and then recomputes
        // the submit button's look from all three fields.
        verificationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null && charSequence.toString().length() > 0) {
                    deletePasswordTv.setVisibility(View.VISIBLE);
                } else {
                    deletePasswordTv.setVisibility(View.GONE);
                }
                // The alpha rule checks trimmed text, so a field holding only spaces still dims
                // the button. Alpha is visual only: the button stays clickable, and onClick does
                // the real validation.
                if (phoneNumEt.getText().toString().trim().length() > 0 && verificationEt.getText().toString().trim().length() > 0 && newPasswordEt.getText().toString().trim().length() > 0) {
                    cimmitBtn.setAlpha(1);
                } else {
                    cimmitBtn.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Same logic as the code watcher, applied to the phone field and its clear icon.
        phoneNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence != null && charSequence.toString().length() > 0) {
                    delete_phone_tv.setVisibility(View.VISIBLE);
                } else {
                    delete_phone_tv.setVisibility(View.GONE);
                }
                if (phoneNumEt.getText().toString().trim().length() > 0 && verificationEt.getText().toString().trim().length() > 0 && newPasswordEt.getText().toString().trim().length() > 0) {
                    cimmitBtn.setAlpha(1);
                } else {
                    cimmitBtn.setAlpha(0.5f);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Same logic again, for the new-password field and its clear icon.
        newPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (charSequence != null && charSequence.toString().length() > 0) {
                    delete_new_password_tv.setVisibility(View.VISIBLE);
                } else {
                    delete_new_password_tv.setVisibility(View.GONE);
                }
                if (phoneNumEt.getText().toString().trim().length() > 0 && verificationEt.getText().toString().trim().length() > 0 && newPasswordEt.getText().toString().trim().length() > 0) {
                    cimmitBtn.setAlpha(1);
                } else {
                    cimmitBtn.setAlpha(0.5f);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    void initData() {

    }

    /**
     * Dispatches on the id of the tapped view. Only the two buttons that reach the server also
     * show the loading dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reset_back_iv:
                finish();
                break;
            case R.id.delete_phone_tv:
                phoneNumEt.setText("");
                delete_phone_tv.setVisibility(View.GONE);
                break;
            case R.id.getcode_tv:
                String phoneNum = phoneNumEt.getText().toString().trim();
                // An invalid number shows a hint and starts no request and no countdown.
                if (!Tools.isMobileNum(phoneNum)) {
                    new HintMessagePopWindows(this, 1, "输入正确的手机号", findViewById(R.id.reset_psd_layout));
                } else {
                    // The selected state marks the button as counting down. It is cleared when the
                    // count reaches 0 or the request fails.
                    getcodeTv.setSelected(true);
                    OhHttpParams ohHttpParams = new OhHttpParams();
                    ohHttpParams.put("phone", phoneNum);
                    // The request type is sent as a fixed value; smsSendListener handles the
                    // reply.
                    ohHttpParams.put("type", "2");
                    RequestInfo.getPhoneCode(this, ohHttpParams, smsSendListener);
                    // Disabled so repeated taps can't request another code mid-countdown. It is
                    // re-enabled when the countdown reaches 0 or the request fails.
                    getcodeTv.setEnabled(false);
                    showProgessDialog();
                    // The countdown starts before the answer; a request that fails at network
                    // level stops it. The first tick, after 1 s, shows 60.
                    mHander.postDelayed(runnable, 1000);//一秒后执行runnable，开始倒计时
                }

                break;
            case R.id.delete_password_tv:
                verificationEt.setText("");
                deletePasswordTv.setVisibility(View.GONE);
                break;
            case R.id.new_password_visible_box:
                // Each tap flips the state and sets both the input type and the eye icon, so the
                // two never disagree.
                isChecked = !isChecked;
                if (isChecked) {
                    // The text shows in plain form.
                    newPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    newPasswordVisibleBox.setImageResource(R.drawable.entry_visible);
                } else {
                    newPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    newPasswordVisibleBox.setImageResource(R.drawable.entry_invisible);
                }
                break;
            case R.id.delete_new_password_tv:
                newPasswordEt.setText("");
                delete_new_password_tv.setVisibility(View.GONE);
                break;
            // The checks run in order: phone format, non-empty code, non-empty password, then
            // password format. Only the first failing check shows its hint. For example, a valid
            // phone with an empty code stops at the code hint, and the password is not looked at.
            case R.id.cimmit_btn:
                String phoneNum1 = phoneNumEt.getText().toString().trim();
                if (!Tools.isMobileNum(phoneNum1)) {
                    new HintMessagePopWindows(this, 1, "输入正确的手机号", findViewById(R.id.reset_psd_layout));
                } else if (verificationEt.getText().toString().trim().length() <= 0) {
                    new HintMessagePopWindows(this, 1, "请输入验证码", findViewById(R.id.reset_psd_layout));
                } else if (newPasswordEt.getText().toString().trim() == null || newPasswordEt.getText().toString().trim().equals("")) {
                    new HintMessagePopWindows(this, 1, "请输入密码", findViewById(R.id.reset_psd_layout));
                } else if (!Tools.isPwdNum(newPasswordEt.getText().toString() + "")) {
                    new HintMessagePopWindows(this, 1, "密码由6-20位字符组成，同时包含字母及数字", findViewById(R.id.reset_psd_layout));
                } else {
                    OhHttpParams params = new OhHttpParams();
                    params.put("phone", phoneNum1);
                    params.put("code", verificationEt.getText().toString().trim());
                    params.put("password", newPasswordEt.getText().toString().trim());
                    showProgessDialog();
                    // The dialog is shown before the call and closed in responseListener.onFinish,
                    // whatever the outcome.
                    RequestInfo.Reset_Password(this, params, responseListener);
                }

                break;
        }
    }

    //获取重置密码的回复信息
    OhStringCallbackListener responseListener = new OhStringCallbackListener() {
        // Success requires both status 200 and response.success true, and it is routed through
        // message 1. Otherwise, a server message is shown as-is, except that the exact text
        // "invalid verification code" maps to a local hint. A reply without a message falls back
        // to message 2.
        @Override
        public void onSuccess(String s) {
            JSONObject jsonObject=JSON.parseObject(s);
            if(jsonObject.getInteger("status")==200&&jsonObject.getJSONObject("response").getBoolean("success")){
                mHander.obtainMessage(1).sendToTarget();

            }else{
                if(jsonObject.containsKey("message")){
                    if(jsonObject.getString("message").equals("invalid verification code")){
                        new HintMessagePopWindows(ResetPasswordActivity.this, 1, "请输入正确的验证码",
                                findViewById(R.id.reset_psd_layout));
                    }else{
                        new HintMessagePopWindows(ResetPasswordActivity.this, 1, jsonObject.getString("message"),
                                findViewById(R.id.reset_psd_layout));
                    }


                }else{
                    mHander.obtainMessage(2).sendToTarget();

                }


            }
        }

        @Override
        public void onFailure(int i, String s, Throwable throwable) {
            // A network-level failure gives the same generic result as a reply without a message.
            mHander.obtainMessage(2).sendToTarget();
        }

        @Override
        public void onFinish() {
            cancleProgessDialog();
        }
    };


    /**
     * One tick: it posts the current count, then decrements it. The post-decrement means the first
     * tick reports 60 and leaves 59. Ticks continue down to 0, so counting from the tap, the
     * button re-enables after about 61 seconds.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 0;
            Bundle bundle = new Bundle();
            bundle.putInt("count", count--);
            msg.setData(bundle);
            mHander.sendMessage(msg);// 用activity中的handler发送消息
        }

    };

    /**
     * Every UI change coming from ticks, timers and result codes passes through this Handler,
     * which is bound to the thread that creates the activity.
     */
    Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    int num = msg.getData().getInt("count");
                    // At 0 the button is reset, and count is restored so the next request starts
                    // again from 60. No further tick is scheduled.
                    if (num == 0) {
                        getcodeTv.setSelected(false);
                        getcodeTv.setText("重新发送");
                        getcodeTv.setEnabled(true);
                        count = 60;
                        getcodeTv.setTextColor(Color.parseColor("#7a7a8e"));
                    } else {
                        getcodeTv.setText(num + " 秒后重发");
                        getcodeTv.setTextColor(Color.parseColor("#7a7a8e"));
                        // Every non-zero tick schedules the next one. The chain stops only at 0,
                        // at onFailure, or in onDestroy.
                        mHander.postDelayed(runnable, 1000);
                    }
                    break;
                // Success shows the hint, then Sleep posts message 3 about two seconds later to
                // close the screen.
                case 1:
                    new HintMessagePopWindows(ResetPasswordActivity.this, 0, "重置成功", findViewById(R.id.reset_psd_layout));
                    Sleep();
                    break;
                case 2:
                    new HintMessagePopWindows(ResetPasswordActivity.this, 1, "重置失败", findViewById(R.id.reset_psd_layout));
                    break;
                case 3:
                    finish();
                    break;
            }
        }
    };


    //获取验证码
    OhStringCallbackListener smsSendListener = new OhStringCallbackListener() {
        // A sent code needs status 200 plus response.status true. Statuses 1055 and 1054 get their
        // own hints; any other failure shows the server message if present, or a fallback hint.
        // None of these branches stop the countdown; only onFailure does.
        @Override
        public void onSuccess(String orixTitle) {
            JSONObject jsonObject = JSON.parseObject(orixTitle);
            if (jsonObject.getInteger("status") == 200 && jsonObject.getJSONObject("response").getBoolean("status")) {
                new HintMessagePopWindows(ResetPasswordActivity.this, 0, "短信已发送!",
                        findViewById(R.id.reset_psd_layout));

            } else {
                if (jsonObject.getInteger("status") == 1055) {
                    new HintMessagePopWindows(ResetPasswordActivity.this, 1, "发太多短信了，24小时后再试试吧",
                            findViewById(R.id.reset_psd_layout));

                } else if (jsonObject.getInteger("status") == 1054) {
                    new HintMessagePopWindows(ResetPasswordActivity.this, 1, "刚发过短信，稍微休息一下哦",
                            findViewById(R.id.reset_psd_layout));

                } else if (jsonObject.containsKey("message")) {

                    new HintMessagePopWindows(ResetPasswordActivity.this, 1, jsonObject.getString("message"),
                            findViewById(R.id.reset_psd_layout));

                } else {
                    new HintMessagePopWindows(ResetPasswordActivity.this, 1, "验证码错误!",
                            findViewById(R.id.reset_psd_layout));
                }

            }
        }

        @Override
        public void onFailure(int i, String s, Throwable throwable) {
            // Removing both the pending Runnable and a queued message 0 is needed, because the
            // next tick may sit in either place. After this, the reset count and re-enabled button
            // allow an immediate retry.
            mHander.removeCallbacks(runnable);
            mHander.removeMessages(0);
            count = 60;
            getcodeTv.setSelected(false);
            getcodeTv.setText("重新发送");
            getcodeTv.setEnabled(true);
            new HintMessagePopWindows(ResetPasswordActivity.this, 1, "验证码发送失败",
                    findViewById(R.id.reset_psd_layout));
        }

        @Override
        public void onFinish() {
            cancleProgessDialog();
        }
    };


    /**
     * Waits on a separate thread so the UI thread is not blocked. It then hands control back
     * through message 3, which calls finish.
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
     * The window is sized to 120 dp square and given a transparent background after show().
     * Nothing happens if the dialog was never built.
     */
    public void showProgessDialog() {
        if (alertDialog != null) {
            if (operatingAnim != null) {
                gifImageView.startAnimation(operatingAnim);
            }
            alertDialog.show();
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            lp.width = AbViewUtil.dp2px(ResetPasswordActivity.this, 120);
            lp.height = AbViewUtil.dp2px(ResetPasswordActivity.this, 120);
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
            alertDialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Called from both listeners' onFinish, so the dialog closes after success and after failure
     * alike.
     */
    public void cancleProgessDialog() {
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

    /**
     * 触屏事件，点击空白区域隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity receives only touches that no child view consumed. If a view has focus, the
        // keyboard is hidden, and the method returns whether it was actually hidden.
        boolean isClosed = false;
        if (this.getCurrentFocus() != null) {
            InputMethodManager manger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            isClosed = manger.hideSoftInputFromWindow(this.getCurrentFocus()
                            .getWindowToken(),
                    0);
        } else {
            isClosed = super.onTouchEvent(event);
        }
        return isClosed;
    }


    /**
     * Touching one of the three inputs hides the clear icons of the other two. It shows this
     * field's icon only if its trimmed text is non-empty.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.phone_num_et:
                deletePasswordTv.setVisibility(View.GONE);
                delete_new_password_tv.setVisibility(View.GONE);
                if (phoneNumEt.getText().toString().trim().length() > 0) {
                    delete_phone_tv.setVisibility(View.VISIBLE);
                } else {
                    delete_phone_tv.setVisibility(View.GONE);
                }

                break;
            case R.id.verification_et:
                delete_phone_tv.setVisibility(View.GONE);
                delete_new_password_tv.setVisibility(View.GONE);
                if (verificationEt.getText().toString().trim().length() > 0) {
                    deletePasswordTv.setVisibility(View.VISIBLE);
                } else {
                    deletePasswordTv.setVisibility(View.GONE);
                }
                break;
            case R.id.new_password_et:
                deletePasswordTv.setVisibility(View.GONE);
                delete_phone_tv.setVisibility(View.GONE);
                if (newPasswordEt.getText().toString().trim().length() > 0) {
                    delete_new_password_tv.setVisibility(View.VISIBLE);
                } else {
                    delete_new_password_tv.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Returning false lets the EditText still handle the touch itself, for focus, cursor
        // placement and the keyboard.
        return false;
    }
}
