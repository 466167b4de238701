/*
 * Drives the sign-in screen: a phone number with either an SMS code or a password, or a
 * third-party account authorized through ShareSDK. isRule checks the input and sends the login
 * request, while jxData sends the OAuth data. Both successful paths meet in setUserInfo, which
 * fetches the profile, connects the IM client and calls getIntegrality to pick the next screen.
 * The flags phonelogin, loginDone and completed_user carry state between callbacks. A Handler runs
 * the SMS resend countdown and the delayed close that follows a successful login.
 */
package com.velvavan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbLogUtil;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.app.AppApplication;
import com.velvavan.data.Data;
import com.velvavan.http.RequestInfo;
import com.velvavan.im.IMInit;
import com.velvavan.parent.ActivityParent;
import com.velvavan.popuwind.HintMessagePopWindows;
import com.velvavan.statics.StaticSetting;
import com.velvavan.velvavan.R;
import com.velvavan.rxevent.rxbus.RxBus;
import com.velvavan.utils.Tools;
import com.velvavan.utils.storage.StorageUserUtil;

import io.rong.imlib.RongIMClient;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Touch handling only switches which clear icon is shown. Click handling covers every button
 * except the login button, which goes through NoDoubleClickListener.
 */
public class Login extends ActivityParent implements View.OnClickListener,
        View.OnTouchListener {
    /**
     * Provider string sent as "provider" by jxData. authorize sets it from the platform name, and
     * it stays null until a third-party button is pressed.
     */
    private String type;
    /**
     * Message code posted by Sleep after its 2-second wait; the Handler reads msg.obj as the
     * position.
     */
    private static final int CLOSSWINDOW = 3213;
    private static final int HASPHONE = 14213;

    private Button loginto;
    private TextView gorget_login_tv;
    private TextView password_login_tv;
    private TextView phoen_login_tv;
    private TextView sina;
    private TextView qq;
    private TextView wx;
    private TextView log_rule;
    private TextView log_rule_TV;
    private TextView getcode;
    private EditText u_num;
    private EditText u_pwd;
    private ImageView delete_phone_iv;
    /**
     * Seconds left on the resend countdown. runnable sends the current value and then decrements,
     * and the Handler sets it back to 60 when a 0 arrives or when sending fails.
     */
    private int count = 60;
    private String name;
    private String pwd;
    private String url;
    private boolean loginDone = false;// 用于判断返回上一页是是否为登陆，true为登陆，false为未登陆
    private PlatformDb db;
    /**
     * Filled from the "school" flag in getIntegrality. After the delayed close, true leads to
     * MainActivity and false to CompleteInformation_activty.
     */
    private boolean completed_user = false;
    /**
     * Also chooses the request type and the error text in responseListener; it is set to false
     * when any third-party button is pressed.
     */
    private boolean phonelogin = true;//将登陆按钮分为手机号登陆和密码登陆
    private boolean isChecked = false;//密码是否明文显示

    private ImageView login_back_iv;
    private ImageView delete_password_tv;//清空密码按钮
    private ImageView password_visible_box;//是否隐藏密码
    private TextView login_title_name_tv;//登陆页面标题

    /**
     * Runs on the thread that creates the activity, so every UI change made here happens on that
     * thread.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 is one countdown tick. A non-zero count shows the remaining seconds and
            // re-posts runnable, so the chain advances one second per tick. Trace: the first tick
            // shows 60 and leaves count at 59, and so on until a tick carrying 0 restores the
            // button.
            switch (msg.what) {
                case 0:
                    int num = msg.getData().getInt("count");
                    if (num != 0) {
                        getcode.setText(num + " 秒后重发");
                        getcode.setTextColor(Color.parseColor("#7a7a8e"));
                        mHander.postDelayed(runnable, 1000);
                    } else {
                        getcode.setSelected(false);
                        getcode.setText("重新发送");
                        getcode.setEnabled(true);
                        count = 60;
                        getcode.setTextColor(Color.parseColor("#7a7a8e"));
                    }
                    break;

                case CLOSSWINDOW: //延时关闭登陆页的处理方便用户能看到登陆成功的提示
                    // isDestroyed exists only from API 17. The message arrives 2 seconds after it
                    // was queued, so the screen may already be gone, and starting activities from
                    // it then is skipped.
                    if (Build.VERSION.SDK_INT >= 17 && isDestroyed())
                        return;
                    // Only position 2 acts; getIntegrality calls Sleep(2).
                    if ((Integer) msg.obj == 2) {
                        if (completed_user) {
                            // Finishes every activity registered in the shared list and then
                            // empties the list, so references to finished screens are not kept and
                            // are not finished a second time.
                            for (Activity activity : AppApplication.activitielist) {
                                activity.finish();
                            }
                            AppApplication.activitielist.clear();
                            AbAppUtil.closeSoftInput(activity);
                            MainActivity.changNum = 1;
                            Intent intent = new Intent(activity, MainActivity.class);

                            // Sets the push alias to "appuser_" plus the u_id stored earlier in
                            // the login flow, so the alias follows the account that just signed
                            // in.
                            JPushInterface.setAlias(Login.this, 232131, "appuser_" + Tools.getSharedPreferencesValues(activity, "u_id"));

                            startActivity(intent);
                            finish();
                        } else {
                            // Profile is incomplete: this screen is added to the shared list
                            // instead of finishing, so a later pass of the other branch can close
                            // it together with the rest.
                            Intent intent = new Intent(activity, CompleteInformation_activty.class);
                            AppApplication.activitielist.add(activity);
                            startActivity(intent);
                        }
                    }

            }
        }

        ;
    };
    // 让按钮60秒后才可再用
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

    @Override
    public int setContentView() {
        return R.layout.login;
    }

    @Override
    public void afertOp() {
        title.setVisibility(View.GONE);
        init();
    }

    private void init() {
        delete_phone_iv = (ImageView) findViewById(R.id.delete_phone_iv);
        loginto = (Button) findViewById(R.id.loginto);
        getcode = (TextView) findViewById(R.id.getcode);
        u_num = (EditText) findViewById(R.id.l_num);
        u_pwd = (EditText) findViewById(R.id.l_pwd);
        log_rule = (TextView) findViewById(R.id.log_rule);
        log_rule_TV = (TextView) findViewById(R.id.log_rule_TV);
        qq = (TextView) findViewById(R.id.log_qq);
        sina = (TextView) findViewById(R.id.log_sina);
        wx = (TextView) findViewById(R.id.log_wx);
        login_back_iv= (ImageView) findViewById(R.id.login_back_iv);
        delete_password_tv = (ImageView) findViewById(R.id.delete_password_tv);
        password_visible_box= (ImageView) findViewById(R.id.password_visible_box);
        password_login_tv=(TextView)findViewById(R.id.password_login_tv);//密码登陆
        gorget_login_tv=(TextView)findViewById(R.id.gorget_login_tv);//忘记登陆密码
        phoen_login_tv=(TextView)findViewById(R.id.phoen_login_tv);//手机号登陆
        login_title_name_tv=(TextView) findViewById(R.id.login_title_name_tv);

        password_login_tv.setOnClickListener(this);
        phoen_login_tv.setOnClickListener(this);
        gorget_login_tv.setOnClickListener(this);
        delete_phone_iv.setOnClickListener(this);
        login_back_iv.setOnClickListener(this);
        // Sets the input type from the layout's initial title text; it is overridden further down.
        applyPasswordInputType();

        //切换密码明文/密文显示
        password_visible_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility flag and its icon change together. Each call to setInputType
                // switches the field between visible and masked text.
                isChecked=!isChecked;
                if (isChecked){
                    u_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    password_visible_box.setImageResource(R.drawable.entry_visible);
                }else {
                    u_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    password_visible_box.setImageResource(R.drawable.entry_invisible);
                }
            }
        });

        // Ignores taps that come within 1000 ms of the last accepted one, so a burst of taps sends
        // at most one login request.
        loginto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                isRule();

            }
        });

        //监听密码框内容
        u_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon appears only while the field holds text. The matching watcher on
                // the phone field follows the same rule.
                if (s != null && s.toString().length() > 0) {
                    delete_password_tv.setVisibility(View.VISIBLE);
                } else {
                    delete_password_tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //监听用户名（手机号）
        u_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.toString().length() > 0) {
                    delete_phone_iv.setVisibility(View.VISIBLE);
                } else {
                    delete_phone_iv.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        delete_password_tv.setVisibility(View.GONE);
        delete_password_tv.setOnClickListener(this);
        qq.setOnClickListener(this);
        sina.setOnClickListener(this);
        wx.setOnClickListener(this);
        getcode.setOnClickListener(this);
        // Touching either field hides the other field's clear icon, so at most one clear icon
        // shows at a time.
        u_pwd.setOnTouchListener(this);
        u_num.setOnTouchListener(this);

        log_rule_TV.setText("点击\"登录\"按钮表示您同意");

        SpannableStringBuilder ss = new SpannableStringBuilder(
                "《星河湾使用条款和隐私政策》");

        // The span covers offsets 0 to 14, which is the whole 14-character bracketed text, so a
        // tap anywhere on it opens the terms page.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent mIntent = new Intent(activity, AppRule.class);
                mIntent.putExtra("content", "http://www.app-host.example/app/licence");
                startActivity(mIntent);
            }
        }, 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#5e9bff")), 0, 14,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 使TextView的内容可以点击
        log_rule.setMovementMethod(LinkMovementMethod.getInstance());
        log_rule.setText(ss);

        // Forces the numeric code keyboard whatever applyPasswordInputType chose above, because the
        // page always opens in code-login mode (phonelogin is true).
        u_pwd.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Opens the keyboard on the phone field at once, because entering the number is the first
        // step.
        AbAppUtil.showSoftInput(activity, u_num);


        RequestInfo.login_banner(this, response);

    }

    /**
     * Decides from the title text rather than from phonelogin, so callers must set the title
     * first. A numeric keypad is used for code login and masked text for password login.
     */
    void applyPasswordInputType(){
        if (login_title_name_tv.getText().toString().equals("验证码登录")){
            u_pwd.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else {
            u_pwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

    /**
     * Checks run in this order: a non-empty phone number; a mainland or Hong Kong format (either
     * passes); a non-empty code or password; and in password mode, the password rule. The first
     * check that fails shows a hint and stops.
     */
    private void isRule() {

        name = u_num.getText().toString().trim();
        pwd = u_pwd.getText().toString().trim();
        if (name == null || name.length() < 1) {
            new HintMessagePopWindows(this, 1, "输入正确的手机号", findViewById(R.id.login_layout));
            return;
        } else if (Tools.isMobileNum(name)) {

        } else if (Tools.isHongKongMobile(name)) {

        } else {
            new HintMessagePopWindows(this, 1, "输入正确的手机号", findViewById(R.id.login_layout));
            return;
        }
        if (pwd.length() == 0) {
            if (phonelogin){
            new HintMessagePopWindows(this, 1, "验证码不能为空", findViewById(R.id.login_layout));
            }else {
                new HintMessagePopWindows(this, 1, "密码不能为空", findViewById(R.id.login_layout));
            }
            return;
        }
        OhHttpParams params = new OhHttpParams();
        params.put("phone", name);

// Code login sends type "2" with "code", and password login sends type "1" with "password". The
// password rule is checked only on this branch, just before the request.
if (phonelogin){
        params.put("type", "2");
        params.put("code", pwd);
}else {
    params.put("type", "1");
    if (!Tools.isPwdNum(pwd)){
        new HintMessagePopWindows(this, 1, "密码由6-20字符组成，同时\n包含字母及数字", findViewById(R.id.login_layout));
        return;
    }
    params.put("password", pwd);
}

        RequestInfo.login(this, params, responseListener);

        // The dialog is shown right after the request is queued; responseListener.onFinish closes
        // it.
        showProgessDialog();
    }

    @Override
    public void finish() {
        Tools.setXmlCanchsValues(this, "bindschoolEditT", null);
        Tools.setXmlCanchsValues(this, "bindAnmePhoneEditT", null);
        Tools.setXmlCanchsValues(this, "bindPhoneEditT", null);
        super.finish();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.l_num:
                delete_password_tv.setVisibility(View.GONE);
                if (u_num.getText().toString().trim().length() > 0) {
                    delete_phone_iv.setVisibility(View.VISIBLE);
                } else {
                    delete_phone_iv.setVisibility(View.GONE);
                }
                break;
            case R.id.l_pwd:
                delete_phone_iv.setVisibility(View.GONE);
                if (u_pwd.getText().toString().trim().length() > 0) {
                    delete_password_tv.setVisibility(View.VISIBLE);
                } else {
                    delete_password_tv.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        return false;
    }

    //快速登陆手机验证码
    OhStringCallbackListener smsSendListener = new OhStringCallbackListener() {

        @Override
        public void onFinish() {
            cancleProgessDialog();
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            // A tick may be pending either as the delayed runnable or as a queued message with
            // what 0. Both are removed, so no tick restarts the countdown after the reset.
            mHander.removeCallbacks(runnable);
            mHander.removeMessages(0);
            count = 60;
            getcode.setSelected(false);
            getcode.setText("重新发送");
            getcode.setEnabled(true);
            new HintMessagePopWindows(Login.this, 1, "验证码发送失败", findViewById(R.id.login_layout));
        }

        @Override
        public void onSuccess(String content) {
            // A 200 status counts as sent only if response.status is also true; otherwise the
            // check falls through. Codes 1055 and 1054 get fixed texts, then the server's
            // "message" is shown if present, else a generic failure. All of these arrive here
            // rather than in onFailure, so the countdown keeps running for them.
            JSONObject jsonObject = JSON.parseObject(content);
            if (jsonObject.getInteger("status") == 200
                    && jsonObject.getJSONObject("response").getBoolean("status")) {
                new HintMessagePopWindows(Login.this, 0, "短信已发送!", findViewById(R.id.login_layout));

            } else if (jsonObject.getInteger("status") == 1055) {
                new HintMessagePopWindows(Login.this, 1, "发太多短信了，24小时后再试试吧", findViewById(R.id.login_layout));
            } else if (jsonObject.getInteger("status") == 1054) {
                new HintMessagePopWindows(Login.this, 1, "刚发过短信，稍微休息一下哦", findViewById(R.id.login_layout));
            } else if (jsonObject.containsKey("message")) {
                new HintMessagePopWindows(Login.this, 1, jsonObject.getString("message"), findViewById(R.id.login_layout));
            } else {
                new HintMessagePopWindows(Login.this, 1, "短信发送失败!", findViewById(R.id.login_layout));
            }
        }
    };

    //登陆照片
    OhStringCallbackListener response = new OhStringCallbackListener() {
        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {

        }

        @Override
        public void onSuccess(String content) {
            JSONObject jsonObject = JSON.parseObject(content);
            if (jsonObject.getInteger("status") == 200) {
                if (jsonObject.getJSONObject("response")
                        .getJSONArray("records").size() > 0
                        && jsonObject
                        .getJSONObject("response")
                        .getJSONArray("records")
                        .getJSONObject(0).containsKey("image")) {
                }

            }
        }
    };

    //登陆
    OhStringCallbackListener responseListener = new OhStringCallbackListener() {
        @Override
        public void onFinish() {
            cancleProgessDialog();
        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            new HintMessagePopWindows(Login.this, 1, "网络错误", findViewById(R.id.login_layout));
        }

        @Override
        public void onSuccess(String content) {
            // Status 200 is the only success. It broadcasts LONG_IN with the raw reply, saves the
            // user data, returns RESULT_OK with isLogin true, and then setUserInfo fetches the
            // profile using the u_id in shared preferences.
            JSONObject jsonObject = JSON.parseObject(content);
            if (jsonObject.getInteger("status") == 200) {
                RxBus.getInstance().post(StaticSetting.LONG_IN, content);
                Data.saveXmlUserInfo(Login.this,content);
                Intent intent = new Intent();
                intent.putExtra("isLogin", true);
                setResult(RESULT_OK, intent);

                setUserInfo();

            } else {
                // Any other status gets a message that depends on the current mode: a wrong code
                // for SMS login, a wrong number or password otherwise.
                if (phonelogin) {
                    new HintMessagePopWindows(Login.this, 1, "请输入正确的验证码", findViewById(R.id.login_layout));
                }else {
                    new HintMessagePopWindows(Login.this, 1, "手机号或密码错误", findViewById(R.id.login_layout));
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_password_tv:
                u_pwd.setText("");
                delete_password_tv.setVisibility(View.GONE);
                break;
            case R.id.getcode:  //手机登陆短信验证
                String name = u_num.getText().toString().trim();
                // Only the mainland format is accepted here, while isRule also accepts Hong Kong
                // numbers.
                if (Tools.isMobileNum(name)) {

                } else {
                    new HintMessagePopWindows(Login.this, 1, "输入正确的手机号", findViewById(R.id.login_layout));
                    break;
                }
                // The selected state shows the button as busy. It is cleared when a tick with 0
                // arrives or when sending fails.
                getcode.setSelected(true);
                OhHttpParams ohHttpParams = new OhHttpParams();
                ohHttpParams.put("phone", u_num.getText().toString().trim());
                // This "type" is the SMS purpose and is separate from the login request's type
                // "2".
                ohHttpParams.put("type", "1");//快速登陆type=1
                RequestInfo.getPhoneCode(activity, ohHttpParams, smsSendListener);
                // Disables the button and starts the countdown at once; a request that fails at
                // network level stops it and re-enables the button.
                getcode.setEnabled(false);
                mHander.postDelayed(runnable, 1000);
                break;

            case R.id.login_back_iv:
                finish();
                break;
            case R.id.delete_phone_iv:
                u_num.setText("");
                delete_phone_iv.setVisibility(View.GONE);
                break;


            //忘记密码
            case R.id.gorget_login_tv:
                startActivity(new Intent(this,ResetPasswordActivity.class));
                break;
            //密码登陆
            case R.id.password_login_tv:
                // Switches to password mode: hides the code button, shows the visibility toggle,
                // the forgot-password link and the code-login link, and clears the field.
                getcode.setVisibility(View.GONE);
                password_login_tv.setVisibility(View.GONE);
                password_visible_box.setVisibility(View.VISIBLE);
                gorget_login_tv.setVisibility(View.VISIBLE);
                phoen_login_tv.setVisibility(View.VISIBLE);
                u_pwd.setText("");
                delete_password_tv.setVisibility(View.GONE);
                login_title_name_tv.setText("密码登录");
                u_pwd.setHint("请输入密码");

                // phonelogin goes false before the input type is applied, although
                // applyPasswordInputType reads only the title set just above.
                phonelogin=false;
                applyPasswordInputType();
                break;
            //手机号登陆(短信)
            case R.id.phoen_login_tv:
                u_pwd.setHint("请输入验证码");
                getcode.setVisibility(View.VISIBLE);
                password_login_tv.setVisibility(View.VISIBLE);
                password_visible_box.setVisibility(View.GONE);
                // Resets the visibility toggle together with its flag, so the next switch to
                // password mode starts masked and in step with its icon.
                password_visible_box.setImageResource(R.drawable.entry_invisible);
                isChecked=false;

                gorget_login_tv.setVisibility(View.GONE);
                phoen_login_tv.setVisibility(View.GONE);
                u_pwd.setText("");
                delete_password_tv.setVisibility(View.GONE);
                login_title_name_tv.setText("验证码登录");
                // Runs before phonelogin is set, which works only because applyPasswordInputType reads
                // the title set two lines above.
                applyPasswordInputType();

                phonelogin=true;//验证码登陆的时候是true
                break;
            case R.id.log_sina:
                // Cleared so that a later failed phone login shows the password error text, and so
                // a later tap on login is checked as a password login.
                phonelogin=false;
                authorize(Login.this, SinaWeibo.NAME, platListener);
                break;
            case R.id.log_qq:
                phonelogin=false;
                authorize(Login.this, QQ.NAME, platListener);
                break;
            case R.id.log_wx:
                phonelogin=false;
                authorize(Login.this, Wechat.NAME, platListener);
                break;
            default:
                break;
        }
    }

    PlatformActionListener platListener = new PlatformActionListener() {
        // Shows a tip, prints the error, closes the progress dialog and drops the stored
        // authorization so the next attempt starts fresh.
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Tools.showTip(getApplicationContext(), "授权失败");
            throwable.printStackTrace();
            cancleProgessDialog();
            platform.removeAccount();

        }

        @Override
        public void onComplete(final Platform platform, int i, HashMap<String, Object> hashMap) {
            // The callback may arrive off the UI thread, so jxData, which uses the activity, runs
            // on the UI thread. The authorization is removed only after jxData has read it from
            // the PlatformDb.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    jxData(platform);
                    platform.removeAccount();

                }
            });
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Tools.showTip(getApplicationContext(), "授权取消");

        }
    };

    /**
     * Shows the progress dialog, then maps the platform name to the provider string. A name
     * outside the three leaves type as it was.
     */
    private void authorize(Context cx, String name, PlatformActionListener cpl) {
        showProgessDialog();
        if (name.equals(SinaWeibo.NAME)) {
            type = "weibo";
        } else if (name.equals(Wechat.NAME)) {
            type = "wechat";
        } else if (name.equals(QQ.NAME)) {
            type = "qq";
        }

        Platform plat = ShareSDK.getPlatform(cx, name);

        // Empty fallback used only when no listener is passed; every call in this class passes
        // platListener.
        PlatformActionListener platListener = new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        };
        plat.setPlatformActionListener(cpl == null ? platListener : cpl);
        // Asks for the current user's profile, which starts authorization if needed; the outcome
        // goes to the listener set just above.
        plat.showUser(null);
    }

    /**
     * Keeps the PlatformDb in a field and sends its token, user name, avatar and user id with the
     * provider string chosen in authorize.
     */
    private void jxData(Platform plat) {

        db = plat.getDb();
        OhHttpParams params = new OhHttpParams();
        params.put("access_token", db.getToken());
        params.put("name", db.getUserName());
        params.put("oauth_avatar", db.getUserIcon());
        params.put("open_id", db.getUserId());
        params.put("provider", type);
        RequestInfo.otherLogin(this, params, _otherloginListener);
    }

    OhStringCallbackListener _otherloginListener = new OhStringCallbackListener() {

        @Override
        public void onStart() {
            // Shows an "in progress" hint as soon as the request starts.
            new HintMessagePopWindows(Login.this, 0, "正在登录...", findViewById(R.id.login_layout));

        }

        @Override
        public void onSuccess(String content1) {
            try {
                // destoryUrl is called on the OAuth endpoint before the reply is parsed.
                RequestInfo.httpClient
                        .destoryUrl("https://www.app-host.example/api/v1.2.7/connections/oauth_for_mobile");
                JSONObject jsonObject = JSON.parseObject(content1);
                if (jsonObject.getInteger("status") == 200) {
                    // Token and u_id are each stored only when the reply holds them. setUserInfo
                    // then reads u_id back from preferences, so a missing user_id leaves whatever
                    // value was stored before.
                    jsonObject = jsonObject.getJSONObject("response");
                    if (jsonObject.containsKey("token")) {
                        Tools.setSharedPreferencesValues(activity, "Token",
                                jsonObject.getString("token"));
                    }
                    if (jsonObject.containsKey("user_id")) {
                        Tools.setSharedPreferencesValues(activity, "u_id",
                                jsonObject.getString("user_id"));
                    }

                    // When the caller passed a post_id, the result is set to WzDetail.RESTARTWEB
                    // instead of the RESULT_OK that the phone login path uses.
                    if (getIntent().hasExtra("post_id")) {
                        setResult(WzDetail.RESTARTWEB);
                    }
                    setUserInfo();
                } else {
                    new HintMessagePopWindows(Login.this, 1, jsonObject.getString("message"), findViewById(R.id.login_layout));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onFailure(int statusCode, String content, Throwable error) {
            cancleProgessDialog();
            new HintMessagePopWindows(Login.this, 1, "网络较差", findViewById(R.id.login_layout));

        }

    };

    /**
     * Shared final step of both login paths: it fetches the profile for the stored u_id.
     */
    private void setUserInfo() {
        RequestInfo.getUser(activity,
                Tools.getSharedPreferencesValues(activity, "u_id"),
                new OhStringCallbackListener() {

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        cancleProgessDialog();
                        new HintMessagePopWindows(Login.this, 1, "网络错误", findViewById(R.id.login_layout));
                    }

                    @Override
                    public void onSuccess(String content) {
                        JSONObject jsonObject = JSON.parseObject(content);
                        if (jsonObject.getInteger("status") == 200) {
                            // loginDone is set before anything else on success, so onResume, the
                            // back key and onDestroy no longer clear the stored user data.
                            loginDone = true;
                            Data.saveXmlUserInfo(activity, content);
                            // The IM callbacks only log failures, so login goes on to
                            // getIntegrality whether or not the IM connection succeeds.
                            IMInit.connectRongYun(activity, new RongIMClient.ConnectCallback() {
                                @Override
                                public void onTokenIncorrect() {
                                    AbLogUtil.e(activity.getClass(), "融云连接失败");
                                }

                                @Override
                                public void onSuccess(String s) {

                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    AbLogUtil.e(activity.getClass(), errorCode.getMessage());
                                }
                            });
                            getIntegrality();

                        } else {
                            new HintMessagePopWindows(Login.this, 1, jsonObject.getString("message"), findViewById(R.id.login_layout));

                        }

                        // Runs after both branches, so the progress dialog closes on success and
                        // on a server error alike.
                        cancleProgessDialog();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears stored user XML on every resume until the login has finished.
        if (!loginDone) {
            Tools.clearUserXml(activity);
        }
        // Also closes any progress dialog left open by whatever path opened it, such as a
        // third-party authorization that returned without a callback.
        cancleProgessDialog();
    }

    //判断用户有没有登录
    public static boolean checkLogin(Context activity) {
        boolean loggedIn;
        if (AbStrUtil.isEmpty(Tools.getSharedPreferencesValues(
                activity, "Token"))) {
            Tools.showTip(activity.getApplicationContext(), "请登录");
            Intent intent = new Intent(activity, Login.class);
            activity.startActivity(intent);
            loggedIn = false;

        } else {
            loggedIn = true;
        }
        return loggedIn;
    }

    public static boolean isLogin(Context activity) {
        return !AbStrUtil.isEmpty(Tools.getSharedPreferencesValues(
                activity, "Token"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    // Before login has finished, the back key clears stored user data. The key is
                    // still passed to super, so back proceeds, and onDestroy then runs the same
                    // cleanup again.
                    if (!loginDone) {
                        RequestInfo.httpClient
                                .destoryUrl("https://www.app-host.example/api/users/");
                        Tools.clearUserXml(activity);
                        Tools.cleanCancle(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        try {
            if (!loginDone) {
                RequestInfo.httpClient
                        .destoryUrl("https://www.app-host.example/api/users/");
                Tools.clearUserXml(activity);
                Tools.cleanCancle(activity);
            }
            AbAppUtil.closeSoftInput(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops pending countdown ticks and any queued CLOSSWINDOW message, so none of them reach
        // the Handler after the screen is gone.
        mHander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    //过2s之后关闭界面
    void Sleep(final int position) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    mHander.obtainMessage(CLOSSWINDOW, position)
                            .sendToTarget();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Both start as true. If parsing throws a JSONException, they keep their earlier values, and
     * true for password leads to the success path.
     */
    Boolean info = true;
    Boolean password=true;

    private void getIntegrality() {
        // Failures are ignored here, so a failed request leaves the screen open with no hint; the
        // progress dialog was already closed by setUserInfo.
        RequestInfo.integrality(activity, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject json = JSON.parseObject(content);

                    completed_user =json.getJSONObject("response").getBoolean("school");
                    info=json.getJSONObject("response").getBoolean("info");
                    password=json.getJSONObject("response").getBoolean("password");

                } catch (JSONException e) {
                }
                // The info flag is saved before the branch, so it is stored whichever screen comes
                // next.
                StorageUserUtil.saveUInfoState( Login.this,info);

                // With a password set, the user sees the success hint and the delayed close from
                // Sleep(2). Without one, SetPasswordActivity opens with completed_user and this
                // screen stays open.
                if (password) {
                    new HintMessagePopWindows(Login.this, 0, "登录成功", findViewById(R.id.login_layout));
                    Sleep(2);
                } else {
                    Intent intent = new Intent(Login.this,SetPasswordActivity.class);
                    intent.putExtra("completed_user",completed_user);
                    startActivity(intent);
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Inner class, so each instance belongs to this activity. Each instance keeps its own
     * timestamp, so separate buttons do not block one another.
     */
    public abstract class NoDoubleClickListener implements View.OnClickListener {

        public static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {

            long currentTime = Calendar.getInstance().getTimeInMillis();
            // Only accepted clicks update lastClickTime, and the gap must be strictly greater than
            // 1000. Trace: an accepted tap at t, then a tap at t+500 is ignored, t+1000 is
            // ignored, and t+1200 is accepted and becomes the new reference.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onNoDoubleClick(v);
                Log.i("tag", "onClick");
            } else {
                Log.i("tag", "NoDouble");
            }
        }

        protected abstract void onNoDoubleClick(View v);
    }

    /**
     * touch时收起软件盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;
        if (getCurrentFocus() != null) {
            InputMethodManager manger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            handled = manger.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), 0);
        } else {
            handled = super.onTouchEvent(event);
        }
        return handled;
    }

}
