/*
 * Shows a placed order and lets the user pay for it with WeChat Pay or Alipay while a 30-minute
 * countdown runs. afertOp reads the order from the launching Intent's "json" or "json_" extra,
 * fills the order views, and starts a one-second Rx timer; in the "json_" case it first asks the
 * server for its current time so the time already spent is taken off. A tap on pay calls
 * getpayment, which asks the server for payment parameters and hands them to the chosen SDK. An
 * Alipay payment runs payV2 on a worker thread, then mHandler queries the server for the order
 * state and opens WXPayEntryActivity with the returned status. The mutable fields
 * (remainingMillis, connect, the check views) are shared by these callbacks, all of which touch
 * them on the main thread.
 */
package com.velvavan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.velvavan.wxapi.WXPayEntryActivity;
import com.velvavan.utils.Plays;
import com.velvavan.utils.Tools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PostOrderResult extends ActivityParent implements View.OnClickListener {
    private TextView postorder_num;
    private TextView postorder_time;
    private TextView playnow;
    private TextView total_price;
    private String identifierStr;
    private View imageView3;
    private String jsonStr;
    TextView log_rule;
    /**
     * Countdown budget in milliseconds: 1800 * 1000 = 1,800,000 ms, which is 30 minutes; each
     * timer tick subtracts 1000.
     */
    long remainingMillis = 1800 * 1000;
    String current_time;
    private RelativeLayout alipay;
    private ImageView alipaycheck;
    private JSONObject jsonObject;
    /**
     * Formats remainingMillis as a Date, so 1,799,000 ms shows as "29:59"; only minutes and
     * seconds are shown, which fits a value that starts at 30 minutes.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
    /**
     * Parses the server's current_time and the order's created_at so their difference in
     * milliseconds can be taken off the countdown.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Default only; getpayment overwrites it from the selected option before every request.
     */
    private String type = "wechat";
    private ImageView check;
    private View wechat;
    /**
     * Static handle to this screen, set just before a payment request so code outside this
     * instance can reach it.
     */
    public static Activity finshactivity;
    @Override
    public int setContentView() {
        return R.layout.postorderresult_layout;
    }

    @Override
    public void afertOp() {
        // The inherited title view is hidden on this screen.
        title.setVisibility(View.GONE);
        init();
        if (getIntent() != null && getIntent().hasExtra("json")) {
            jsonStr = getIntent().getStringExtra("json");
            // The raw order JSON is also kept in a static field on WXPayEntryActivity.
            WXPayEntryActivity.jsonStr = jsonStr;
            jsonObject = JSON.parseObject(jsonStr);
            identifierStr = jsonObject.getJSONObject("record").getString("identifier");
            postorder_num.setText("订单号:" + identifierStr);
            postorder_time.setText(jsonObject.getJSONObject("record").getString("created_at"));
            String playPrice;
            // With the "cz" extra the amount comes from payment_price; otherwise it comes from
            // price.
            if (getIntent()!=null&&getIntent().hasExtra("cz")){
                playPrice = jsonObject.getJSONObject("record").getString("payment_price");
            }else {
                playPrice = jsonObject.getJSONObject("record").getString("price");
            }
            if (!AbStrUtil.isEmpty(playPrice)) {
                // Normalises the amount text: "12.0" parses to 12.0, 12.0 % 1 == 0 and the dot is
                // at index 2, so it becomes "12"; "12" has no dot and stays as it is.
                if (Double.parseDouble(playPrice) % 1 == 0 && playPrice.indexOf(".") > 0) {
                    playPrice = ((int) Double.parseDouble(playPrice)) + "";
                }
                // A single digit after the dot gets padded: "12.5" has length 4 and its dot is at
                // index 2, 4 - 2 == 2, so it becomes "12.50"; "12.55" is left alone.
                if (playPrice.indexOf(".") > -1 && playPrice.length() - playPrice.indexOf(".") == 2) {
                    playPrice = playPrice + "0";
                }
                total_price.setText("总金额:￥" + playPrice);
                // The null check keeps a second timer from starting while one is already running;
                // onDestroy disposes whichever timer exists.
                if (connect == null) {
                    // publish() plus connect() starts the shared interval at once, and the
                    // Disposable from connect() is what stops it; observeOn puts each tick on the
                    // main thread so the label can be set.
                    ConnectableObservable<Long> observable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).publish();
                    connect = observable.connect();
                    observable.subscribe(aLong -> {
                        remainingMillis = remainingMillis - 1000;
                        // Stops once less than a second remains: from 2000 the tick leaves 1000
                        // and shows "00:01", and the next tick reaches 0 and disposes, so the
                        // label stays at "00:01".
                        if (remainingMillis < 1000) {
                            connect.dispose();
                        } else {
                            log_rule.setText(simpleDateFormat.format(new Date(remainingMillis)));
                        }
                    });
                }
            }
        } else if (getIntent() != null && getIntent().hasExtra("json_")) {
            WXPayEntryActivity.jsonStr = getIntent().getStringExtra("json_");
            jsonObject = JSON.parseObject(WXPayEntryActivity.jsonStr);
            identifierStr = getIntent().getStringExtra("identifier");
            postorder_num.setText("订单号:" + identifierStr);
            postorder_time.setText(getIntent().getStringExtra("created_at"));
            String playPrice;
            if (getIntent()!=null&&getIntent().hasExtra("cz")){
                playPrice = jsonObject.getJSONObject("record").getString("payment_price");
            }else {
                // Without "cz" the price comes from the "product_price" extra instead of the JSON
                // record.
                playPrice = getIntent().getStringExtra("product_price");
            }

            // Same amount formatting as in the "json" branch; here there is no empty check before
            // parsing.
            if (Double.parseDouble(playPrice) % 1 == 0 && playPrice.indexOf(".") > 0) {
                playPrice = ((int) Double.parseDouble(playPrice)) + "";
            }
            if (playPrice.indexOf(".") > -1 && playPrice.length() - playPrice.indexOf(".") == 2) {
                playPrice = playPrice + "0";
            }
            total_price.setText("总金额:￥" + playPrice);
            // The timer only starts once this request succeeds with status 200; on failure or any
            // other status no countdown runs and the label keeps its layout text.
            RequestInfo.getZstqTypes(activity, null, new OhStringCallbackListener() {
                @Override
                public void onFailure(int statusCode, String failMessage, Throwable e) {

                }

                @Override
                public void onSuccess(String content) {
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject.getInteger("status") == 200) {
                        current_time = jsonObject.getString("current_time");
                        try {
                            // subtract the time already elapsed since the order was created
                            remainingMillis = remainingMillis - (dateFormat.parse(current_time).getTime() - dateFormat.parse(getIntent().getStringExtra("created_at")).getTime());
                            if (connect == null) {
                                ConnectableObservable<Long> observable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).publish();
                                connect = observable.connect();
                                observable.subscribe(aLong -> {
                                    remainingMillis = remainingMillis - 1000;
                                    if (remainingMillis < 1000) {
                                        connect.dispose();
                                    } else {
                                        log_rule.setText(simpleDateFormat.format(new Date(remainingMillis)));
                                    }
                                });
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }


                    }

                }

                @Override
                public void onFinish() {

                }
            });


        }
    }

    /**
     * Does nothing for an empty id. Otherwise it requests payment parameters for the order and
     * shows a progress dialog until onFinish.
     */
    private void getpayment(String id) {
        if (!AbStrUtil.isEmpty(id)) {
            // type is set here on every tap from the option now selected: "alipay" or "wechat".
            if(alipaycheck.isSelected()){
                type="alipay";
            }else{
                type="wechat";
            }
            RequestInfo.getPayments(activity, id + "",type, new OhStringCallbackListener() {
                @Override
                public void onStart() {
                    showProgessDialog();
                }

                @Override
                public void onFailure(int statusCode, String failMessage, Throwable e) {
                    Tools.showTip(activity, "调用支付失败");
                }

                @Override
                public void onSuccess(String content) {
                    JSONObject jsonObject = JSON.parseObject(content);
                    if (jsonObject.getInteger("status") == 200) {
                        // Both SDKs read their fields from response.record.
                        jsonObject = jsonObject.getJSONObject("response").getJSONObject("record");
                        if(alipaycheck.isSelected()){
                            // For Alipay the record's prepayid string is passed on as the full
                            // order info for PayTask.
                            payV2(jsonObject.getString("prepayid"));
                        }else{
                            // For WeChat the record's partner id, prepay id, nonce, timestamp and
                            // signature go to Plays.play together with the fixed package value
                            // "Sign=WXPay".
                            Plays.play(jsonObject.getString("partnerid"), jsonObject.getString("prepayid"), "Sign=WXPay", jsonObject.getString("noncestr"), jsonObject.getString
                                    ("timestamp"), jsonObject.getString("sign"));
                        }

                    } else {
                        Tools.showTip(activity, "支付失败");
                    }
                }

                @Override
                public void onFinish() {
                    cancleProgessDialog();
                }
            });
        }
    }

    /**
     * Binds the views and sets the starting choice to WeChat: check is selected with the
     * post_check drawable and alipaycheck is unselected with post_check_. Selection state, not the
     * drawable, is what onClick and getpayment read.
     */
    private void init() {
        postorder_num = (TextView) findViewById(R.id.postorder_num);
        postorder_time = (TextView) findViewById(R.id.postorder_time);
        playnow = (TextView) findViewById(R.id.playnow);
        total_price = (TextView) findViewById(R.id.total_price);
        log_rule = (TextView) findViewById(R.id.log_rule);
        imageView3 = findViewById(R.id.imageView3);
        check = (ImageView) findViewById(R.id.check);
        alipaycheck = (ImageView) findViewById(R.id.alipaycheck);
        wechat=findViewById(R.id.wechat);
        alipay = (RelativeLayout) findViewById(R.id.alipay);
        check.setSelected(true);
        check.setBackgroundResource(R.drawable.post_check);
        alipaycheck.setSelected(false);
        alipaycheck.setBackgroundResource(R.drawable.post_check_);
        playnow.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        wechat.setOnClickListener(this);
        alipay.setOnClickListener(this);
    }
    /**
     * Message kinds for mHandler: the Alipay SDK finished, and the server returned the order's
     * payment state.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_PAY_RETURN = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The SDK result map in msg.obj is not read here; the outcome is taken from the
                // server by order identifier.
                case SDK_PAY_FLAG: {
                   getalipayState(identifierStr);
                    break;
                }
                case SDK_PAY_RETURN:{
                    // The server status is unboxed to int; each of 10000 to 10004 shows its own
                    // toast and other values show none. WXPayEntryActivity is then opened with the
                    // code in every case and this screen is closed.
                    int code = (int) msg.obj;
                    if (code == 10000) {
                        Toast.makeText(PostOrderResult.this, "支付成功", Toast.LENGTH_SHORT).show();
                    }else if (code == 10001) {
                        Toast.makeText(PostOrderResult.this, "等待买家付款", Toast.LENGTH_SHORT).show();
                    }else if (code == 10002) {
                        Toast.makeText(PostOrderResult.this, "未付款交易超时关闭，或支付完成后全额退款", Toast.LENGTH_SHORT).show();
                    }else if (code == 10003) {
                        Toast.makeText(PostOrderResult.this, "交易结束，不可退款", Toast.LENGTH_SHORT).show();
                    }else if (code == 10004) {
                        Toast.makeText(PostOrderResult.this, "交易失败,请联系客服处理", Toast.LENGTH_SHORT).show();
                    }
                    Intent intent=new Intent(PostOrderResult.this, WXPayEntryActivity.class);
                    intent.putExtra("code", code);
                    startActivity(intent);
                    finshTo();
                }
                default:
                    break;
            }
        }
    };
    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread; true asks the
     * SDK to show its loading indicator. The result goes back through mHandler as SDK_PAY_FLAG.
     */
    public void payV2(String orderInfo) {
            final String payInfo = orderInfo;
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(PostOrderResult.this);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
          }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView3:
                showDialog();
                break;
            // The WeChat path also needs the WeChat app installed; both paths need a network
            // connection before getpayment is called.
            case R.id.playnow:
                if(check.isSelected()){
                    if (isWeixinAvilible(activity)) {
                        if (AbAppUtil.isNetworkAvailable(activity)) {
                            finshactivity=this;
                            getpayment(identifierStr);
                        } else {
                            Tools.showTip(activity, "请连接网络");
                        }
                    } else {
                        Tools.showTip(activity, "请安装微信");
                    }
                }else  if(alipaycheck.isSelected()){
                    if (AbAppUtil.isNetworkAvailable(activity)) {
                        finshactivity=this;
                        getpayment(identifierStr);
                    } else {
                        Tools.showTip(activity, "请连接网络");
                    }
                }else{
                    // Reached when neither option is selected, which happens after the user taps
                    // the already selected option and turns it off.
                    Tools.showTip(activity, "请选择支付方式");
                }
                break;
            case R.id.wechat:
                // The two options act as radio buttons that can both be off: tapping WeChat flips
                // its own state and always clears Alipay. Example: WeChat on, tap WeChat, and both
                // end up off.
                check.setSelected(!check.isSelected());
                if (alipaycheck.isSelected()) {
                    alipaycheck.setSelected(alipaycheck.isSelected() ? false : true);
                    alipaycheck.setBackgroundResource(R.drawable.post_check_);
                } else {
                    alipaycheck.setBackgroundResource(R.drawable.post_check_);
                }
                if (check.isSelected()) {
                    check.setBackgroundResource(R.drawable.post_check);
                } else {
                    check.setBackgroundResource(R.drawable.post_check_);
                }
                break;
            case R.id.alipay:
                // Mirrors the WeChat case: this flips Alipay and always clears WeChat, then sets
                // each drawable to match the new state.
                alipaycheck.setSelected(!alipaycheck.isSelected());
                if (check.isSelected()) {
                    check.setSelected(check.isSelected() ? false : true);
                    check.setBackgroundResource(R.drawable.post_check_);
                } else {
                    check.setBackgroundResource(R.drawable.post_check_);
                }
                if (alipaycheck.isSelected()) {
                    alipaycheck.setBackgroundResource(R.drawable.post_check);
                } else {
                    alipaycheck.setBackgroundResource(R.drawable.post_check_);
                }
                break;

        }
    }

    /**
     * Returns true as soon as an installed package named "com.tencent.mm" is found, and false if
     * none is found or the list is null.
     */
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean check = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showDialog();
                break;
            default:
                check = false;
                break;
        }
        return check;
    }

    @Override
    protected void onResume() {
        // Closes the soft keyboard each time the screen returns to the foreground.
        AbAppUtil.closeSoftInput(activity);
        super.onResume();
    }

    /**
     * Disposable of the running countdown; it stays null until a timer starts, which is what the
     * null checks in afertOp test.
     */
    Disposable connect;

    @Override
    protected void onDestroy() {
        // Stops the interval so its ticks no longer touch the views of this destroyed Activity.
        if (connect != null) {
            connect.dispose();
        }
        super.onDestroy();
    }

    /**
     * Builds the leave-confirmation dialog from R.layout.postorder_back: the confirm view closes
     * the dialog and finishes the Activity, and cancel only closes the dialog.
     */
    private void showDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.postorder_back, null);
        alertDialog.setView(view);
        final AlertDialog alertDialog1 = alertDialog.create();
        // The confirm view's id is taken from a different library's R class than the layout's
        // other ids.
        View ok = view.findViewById(io.rong.callkit.R.id.back);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertDialog1.cancel();
                finish();
            }
        });
        View cancle = view.findViewById(R.id.cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertDialog1.cancel();
            }
        });
        alertDialog1.show();
    }
    /**
     * Does nothing for an empty id. The response's status is posted to mHandler as SDK_PAY_RETURN
     * whatever its value; if the request fails, only a tip is shown and the screen stays open.
     */
    private void getalipayState(String id) {
        if (!AbStrUtil.isEmpty(id)) {
            RequestInfo.getalipaystate(activity, id + "", new OhStringCallbackListener() {
                @Override
                public void onStart() {
                    showProgessDialog();
                }

                @Override
                public void onFailure(int statusCode, String failMessage, Throwable e) {
                    Tools.showTip(activity, "调用支付失败");
                }

                @Override
                public void onSuccess(String content) {
                    JSONObject jsonObject = JSON.parseObject(content);
                    Message msg=new Message();
                    msg.what=SDK_PAY_RETURN;
                    msg.obj=jsonObject.getInteger("status");
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onFinish() {
                    cancleProgessDialog();
                }
            });
        }
    }
}
