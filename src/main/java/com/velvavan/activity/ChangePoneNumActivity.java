/*
 * A screen that changes the user's bound phone number in two server round trips: request an SMS
 * code for the new number, then submit number and code. onCreate binds views, wires listeners and
 * builds a loading dialog. Clicks call RequestInfo with one of two OhStringCallbackListener
 * objects, whose JSON results become pop-up hints. mHander is shared by the 60-second resend
 * countdown (message 0) and the success path (message 1), and the fields count and pone carry
 * state between clicks and callbacks. Touch and text listeners keep each field's clear icon
 * visible only while that field has text and focus.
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

public class ChangePoneNumActivity extends AppCompatActivity implements View.OnClickListener ,View.OnTouchListener {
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
    @Bind(R.id.new_phone_et)
    LastInputEditText newPhoneEt;
    @Bind(R.id.affirm_chane_code_et)
    LastInputEditText affirmChaneCodeEt;
    @Bind(R.id.affirm_change_getcode_tv)
    TextView affirmChangeGetcodeTv;
    @Bind(R.id.affirm_change_delete_code_tv)
    ImageView affirmChangeDeleteCodeTv;
    @Bind(R.id.affirm_chang_phone_btn)
    Button affirmChangPhoneBtn;
    @Bind(R.id.affirm_change_delete_phone_iv)
    ImageView getAffirmChanePhoneiv;
    /**
     * Seconds left in the resend countdown; runnable reads and decrements it, and it is reset to
     * 60 when the countdown ends or the SMS request fails.
     */
    private int count = 60;
    /**
     * The trimmed number from the last submit click; responseListener reads it later, so it must
     * be set before reset_phone is called.
     */
    private String pone = "";

    /**
     * Loading dialog built in initData; stays null until then, which is why showProgessDialog and
     * cancleProgessDialog check it.
     */
    public MyDialog alertDialog;
    /**
     * 加载中Gif显示
     */
    private ImageView gifImageView;
    private LayoutInflater inflater;
    /**
     * 动画图片
     */
    public Animation operatingAnim;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and bind before addOnclick and
        // initData, since both dereference the bound fields.
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_change_phone_num);
        ButterKnife.bind(ChangePoneNumActivity.this);
        addOnclick();
        initData();
    }

    /**
     * 初始化数据
     */
    void initData() {

        // The extra title spacer is shown only above API 21 and hidden otherwise.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        alertDialog = new MyDialog(this, 5);
        inflater = LayoutInflater.from(this);
        // The dialog's content view is inflated without a parent; gifImageView is taken from it so
        // showProgessDialog can animate it.
        View v = inflater.inflate(R.layout.dialog_item, null);
        gifImageView = (ImageView) v.findViewById(R.id.dialog_pro);
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        alertDialog.setView(v, 0, 0, 0, 0);
        alertDialog.setCanceledOnTouchOutside(false);
        consultTV.setVisibility(View.GONE);
        moreIV.setVisibility(View.GONE);
        titleNameTV.setText("修改手机号");


    }

    /**
     * 添加监听事件
     */
    void addOnclick() {
        contentHeaderLeftImg.setOnClickListener(this);
        affirmChangPhoneBtn.setOnClickListener(this);
        affirmChangeGetcodeTv.setOnClickListener(this);
        affirmChangeDeleteCodeTv.setOnClickListener(this);
        getAffirmChanePhoneiv.setOnClickListener(this);
        // Touch listeners on both inputs let onTouch swap which clear icon is visible when focus
        // moves between fields.
        affirmChaneCodeEt.setOnTouchListener(this);
        newPhoneEt.setOnTouchListener(this);
        affirmChaneCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon for the code field tracks its text: hidden when empty, visible as
                // soon as one character exists.
                if (s == null || s.toString().length() <= 0) {
                    affirmChangeDeleteCodeTv.setVisibility(View.GONE);
                } else {
                    affirmChangeDeleteCodeTv.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        newPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.toString().length() <= 0) {
                    getAffirmChanePhoneiv.setVisibility(View.GONE);
                } else {
                    getAffirmChanePhoneiv.setVisibility(View.VISIBLE);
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
            /**
             * 返回
             */
            case R.id.content_header_left_img:
                finish();
                break;
            /***
             * 修改手机号
             */
            case R.id.affirm_chang_phone_btn:
                // The number is stored in the field rather than a local because responseListener
                // compares and saves it after the response arrives.
                pone = newPhoneEt.getText().toString().trim();
                String code = affirmChaneCodeEt.getText().toString().trim();
                // Checks run in order: empty number, then empty code, then format; the request is
                // sent only when both formats pass, and the dialog is shown right after sending.
                if (pone == null || pone.length() < 1) {
                    new HintMessagePopWindows(ChangePoneNumActivity.this, 1, "输入正确的手机号", findViewById(R.id.change_phone_layout));
                } else {
                    if (code == null || code.length() == 0) {
                        new HintMessagePopWindows(ChangePoneNumActivity.this, 1, "验证码不能为空", findViewById(R.id.change_phone_layout));
                    } else if (Tools.isMobileNum(pone) || Tools.isHongKongMobile(pone)) {
                        OhHttpParams ohHttpParams = new OhHttpParams();
                        ohHttpParams.put("phone", pone);
                        ohHttpParams.put("code", code);
                        RequestInfo.reset_phone(ChangePoneNumActivity.this, ohHttpParams, responseListener);
                        showProgessDialog();
                    } else {
                        new HintMessagePopWindows(ChangePoneNumActivity.this, 1, "输入正确的手机号", findViewById(R.id.change_phone_layout));
                    }
                }
                break;
            /***
             * 获取验证码
             */
            case R.id.affirm_change_getcode_tv:
                // The button is disabled and selected before the countdown starts, so repeated
                // taps cannot queue a second request or a second timer while one is running.
                if (Tools.isMobileNum(newPhoneEt.getText().toString())) {
                    affirmChangeGetcodeTv.setSelected(true);
                    OhHttpParams ohHttpParams = new OhHttpParams();
                    ohHttpParams.put("phone", newPhoneEt.getText().toString());
                    ohHttpParams.put("type", "3");
                    RequestInfo.getPhoneCode(ChangePoneNumActivity.this, ohHttpParams, smsSendListener);
                    affirmChangeGetcodeTv.setEnabled(false);
                    showProgessDialog();
                    // First tick after one second; with count at 60 it shows 60, then 59 and so
                    // on, each tick reposting the next from handleMessage.
                    mHander.postDelayed(runnable, 1000);
                } else {
                    new HintMessagePopWindows(ChangePoneNumActivity.this, 1, "输入正确的手机号", findViewById(R.id.change_phone_layout));
                }
                break;
            /***
             * 删除文本内容
             */
            case R.id.affirm_change_delete_code_tv:
                // Clearing the text also fires the TextWatcher, which hides the icon too; the
                // explicit hide keeps the result the same either way.
                affirmChaneCodeEt.setText("");
                affirmChangeDeleteCodeTv.setVisibility(View.GONE);
                break;
            case R.id.affirm_change_delete_phone_iv:
                newPhoneEt.setText("");
                getAffirmChanePhoneiv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 倒计时，每次发送剩余秒数
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 0;
            Bundle b = new Bundle();// 存放数据
            // Post-decrement: a tick with count 1 sends 1 and leaves 0, so the next tick sends 0
            // and ends the countdown, 61 ticks in all from 60.
            b.putInt("count", count--);
            msg.setData(b);
            mHander.sendMessage(msg);
        }
    };

    /**
     * 处理倒计时及修改成功
     */
    Handler mHander = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    int given_time = msg.getData().getInt("count");

                    // 动态显示倒计时的信息
                    if (given_time != 0) {
                        affirmChangeGetcodeTv.setText(given_time + " 秒后重发");
                        affirmChangeGetcodeTv.setTextColor(Color.parseColor("#7a7a8e"));
                        mHander.postDelayed(runnable, 1000);
                    } else {
                        affirmChangeGetcodeTv.setSelected(false);
                        affirmChangeGetcodeTv.setText("重新发送");
                        affirmChangeGetcodeTv.setEnabled(true);
                        // Resetting here makes the next code request count down from 60 again.
                        count = 60;
                        affirmChangeGetcodeTv.setTextColor(Color.parseColor("#7a7a8e"));
                    }
                    break;
                case 1:
                    // Message 1 is sent only by responseListener after a successful reset; the
                    // screen closes right after the hint is created.
                    new HintMessagePopWindows(ChangePoneNumActivity.this, 0, "重置成功", findViewById(R.id.change_phone_layout));
                    cancleProgessDialog();
                    finish();
                    break;
            }
        }
    };
    /***
     * 验证码获取
     */
    OhStringCallbackListener smsSendListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            JSONObject jsonObject = JSON.parseObject(content);
            // Success needs both the outer status 200 and a true status inside the response
            // object; each specific status code below maps to its own hint, and a server message
            // is used for other failures.
            if (jsonObject.getInteger("status") == 200 && jsonObject.getJSONObject("response").getBoolean("status")) {
                new HintMessagePopWindows(ChangePoneNumActivity.this, 0, "验证码发送成功", findViewById(R.id.change_phone_layout));
            } else if (jsonObject.getInteger("status") == 1055) {
                new HintMessagePopWindows(ChangePoneNumActivity.this, 1, "发太多短信了，24小时后再试试吧", findViewById(R.id.change_phone_layout));
            } else if (jsonObject.getInteger("status") == 1054) {
                new HintMessagePopWindows(ChangePoneNumActivity.this, 1, "刚发过短信，稍微休息一下哦", findViewById(R.id.change_phone_layout));
            } else if (jsonObject.containsKey("message")) {
                new HintMessagePopWindows(ChangePoneNumActivity.this, 1, jsonObject.getString("message"), findViewById(R.id.change_phone_layout));
            } else {
                new HintMessagePopWindows(ChangePoneNumActivity.this, 1, "验证码发送失败", findViewById(R.id.change_phone_layout));
            }
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            // A failed request stops the countdown early: the pending tick and any queued message
            // 0 are removed and the button is restored as if the timer had run out.
            new HintMessagePopWindows(ChangePoneNumActivity.this, 1, "验证码发送失败", findViewById(R.id.change_phone_layout));
            mHander.removeCallbacks(runnable);
            mHander.removeMessages(0);
            count = 60;
            affirmChangeGetcodeTv.setSelected(false);
            affirmChangeGetcodeTv.setText("重新发送");
            affirmChangeGetcodeTv.setEnabled(true);
        }

        @Override
        public void onFinish() {
            // Called after either outcome, so the loading dialog closes whether the request
            // succeeded or failed.
            cancleProgessDialog();
        }
    };
    /**
     * 修改手机号码
     */
    OhStringCallbackListener responseListener = new OhStringCallbackListener() {
        @Override
        public void onSuccess(String content) {
            JSONObject jsonObject = JSON.parseObject(content);
            // The new number is saved under u_phone before message 1 finishes the screen, so later
            // reads of that preference see it.
            if (jsonObject.getInteger("status") == 200 && jsonObject.getJSONObject("response").getBoolean("success")) {
                Tools.setSharedPreferencesValues(ChangePoneNumActivity.this, "u_phone", pone);
                mHander.obtainMessage(1).sendToTarget();
            } else if (jsonObject.containsKey("message")) {
                // Checked before the server text: if the submitted number equals the saved one,
                // that hint wins whatever the message says.
                if (pone.equals(Tools.getSharedPreferencesValues(ChangePoneNumActivity.this, "u_phone"))) {
                    new HintMessagePopWindows(ChangePoneNumActivity.this, 1, "新手机号与原手机号不能一致", findViewById(R.id.change_phone_layout));
                } else if (jsonObject.getString("message").equals("the phone is already exist")) {
                    new HintMessagePopWindows(ChangePoneNumActivity.this, 1, "该手机号已被其他账号绑定", findViewById(R.id.change_phone_layout));
                } else if (jsonObject.getString("message").equals("invalid verification code")) {
                    new HintMessagePopWindows(ChangePoneNumActivity.this, 1, "请输入正确验证码", findViewById(R.id.change_phone_layout));
                } else {
                    new HintMessagePopWindows(ChangePoneNumActivity.this, 1, jsonObject.getString("message"), findViewById(R.id.change_phone_layout));
                }
            } else {
                new HintMessagePopWindows(ChangePoneNumActivity.this, 1, "重置失败", findViewById(R.id.change_phone_layout));
            }
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            new HintMessagePopWindows(ChangePoneNumActivity.this, 1, "重置失败", findViewById(R.id.change_phone_layout));
        }

        @Override
        public void onFinish() {
            cancleProgessDialog();
        }
    };

    /**
     * Starts the spinner animation, then shows the dialog and sizes its window to a 120 by 120 dp
     * square with a transparent background; the window attributes are applied after show().
     */
    public void showProgessDialog() {

        if (alertDialog != null) {
            if (operatingAnim != null) {
                gifImageView.startAnimation(operatingAnim);
            }
            alertDialog.show();
            WindowManager.LayoutParams lp = null;
            lp = alertDialog.getWindow().getAttributes();
            lp.width = AbViewUtil.dp2px(ChangePoneNumActivity.this, 120);
            lp.height = AbViewUtil.dp2px(ChangePoneNumActivity.this, 120);
            alertDialog.getWindow().setBackgroundDrawableResource(R.color.tran);
            alertDialog.getWindow().setAttributes(lp);
        }
    }

    public void cancleProgessDialog() {
        if (alertDialog != null) {
            alertDialog.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes pending countdown ticks and messages so no delayed callback touches views after
        // the activity is destroyed.
        mHander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 点击任何地方，都让键盘失去焦点
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs for touches no child view consumed; while any view has focus the keyboard is hidden
        // and that result is returned instead of the default handling.
        if (this.getCurrentFocus() != null) {
            InputMethodManager manger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            return manger.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.new_phone_et:
                // Touching one input hides the other input's clear icon and shows this one's only
                // if it holds non-blank text.
                affirmChangeDeleteCodeTv.setVisibility(View.GONE);
                if (newPhoneEt.getText().toString().trim().length() > 0) {
                    getAffirmChanePhoneiv.setVisibility(View.VISIBLE);
                } else {
                    getAffirmChanePhoneiv.setVisibility(View.GONE);
                }
                break;
            case R.id.affirm_chane_code_et:
                getAffirmChanePhoneiv.setVisibility(View.GONE);
                if (affirmChaneCodeEt.getText().toString().trim().length() > 0) {
                    affirmChangeDeleteCodeTv.setVisibility(View.VISIBLE);
                } else {
                    affirmChangeDeleteCodeTv.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed so the EditText still takes focus and places
        // the cursor.
        return false;
    }
}
