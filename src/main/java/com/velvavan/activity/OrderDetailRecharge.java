/*
 * Shows one phone recharge order and lets the user pay, buy again, cancel, delete or chat with the
 * order's adviser. The order comes in as the Parcelable "entity" extra and is drawn at once. It is
 * then fetched again by id, and that response also supplies the adviser id used for chat. setData
 * turns the order's status and charge status into the status image, texts and button state. For
 * unpaid orders a one-second RxJava interval counts down the 30-minute payment window measured
 * from OrderListActivity.current_time. The shared `connect` handle stops it on timeout, on a
 * status change or on destroy. Cancel and delete each go through a confirmation dialog and report
 * back to OrderListActivity through its static methods.
 */
package com.velvavan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.DdEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.parent.ActivityParent;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OrderDetailRecharge extends ActivityParent implements View.OnClickListener {
    private ImageView status_img;
    private TextView order_price, zstq_playnow, textView2, status_tv;
    private View zstq_wl, tv2_more, zstq_srzl;
    private View line1, line3, orderlist_back;
    private TextView tv1, tv2, tv3, tv4, tv5, tv3_more;
    private DdEntity ddEntity;
    /**
     * Parses both the server's created_at and OrderListActivity.current_time, so both must use
     * this pattern; a mismatch throws ParseException, which setData's inner catch swallows, and
     * then no countdown is started.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Handle of the countdown interval; null until the first unpaid render, and while it is
     * non-null setData starts no second interval, so later renders reuse the one ticker.
     */
    private Disposable connect;
    /**
     * Milliseconds left to pay; set by setData, lowered by the ticker, and read by onClick to
     * choose between the payment page and a new purchase.
     */
    private long diff;
    /**
     * Formats a Date built from diff, so 754,000 ms shows as 12分34秒 provided the default time
     * zone's offset is a whole number of hours; this works only because the window is under an
     * hour.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm分ss秒");
    private AlertDialog alertDialog;
    /**
     * Adviser id from the detail response; empty until the first successful fetch, and onResume
     * fetches again while it stays empty.
     */
    private String talkId = "";
    /**
     * Ad banner, shown only after a successful ad request.
     */
    ImageView gg_img;

    @Override
    public int setContentView() {
        return R.layout.orderdetailrecharge_layout;
    }

    @Override
    public void afertOp() {
        setBacktoFinsh(R.drawable.icon_return);
        title_content.setText("订单详情");
        setThemeColor(io.rong.imkit.R.color.white);
        // Views must be bound before setData below writes to them.
        init();
        // Drawing the passed entity first fills the page while the detail request is still
        // running.
        if (getIntent() != null && getIntent().hasExtra("entity")) {
            ddEntity = getIntent().getParcelableExtra("entity");
            try {
                setData();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // getData reads ddEntity's id, so it relies on the "entity" extra having been present.
        getData(false);
        getgg();
    }

    /**
     * Fetches the order by id, stores response.adviser_id in talkId, replaces ddEntity with
     * response.record and redraws; when resh is true the new entity is also passed to
     * OrderListActivity.reshData so the list matches. A non-200 status or a failed request leaves
     * the screen unchanged.
     */
    private void getData(final boolean resh) {
        RequestInfo.getOrderDetail(activity, ddEntity.getId() + "", new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    talkId = jsonObject.getJSONObject("response").getString("adviser_id");
                    ddEntity = JSON.parseObject(jsonObject.getJSONObject("response").getJSONObject("record").toJSONString(), DdEntity.class);
                    if (resh)
                        OrderListActivity.reshData(ddEntity);
                    try {
                        setData();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, String content, Throwable error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads the "order_app_ad_1" ad slot and shows only its first record as the banner; an empty
     * record list leaves the image visible but blank.
     */
    private void getgg() {
        RequestInfo.getHangkongBar(activity, "order_app_ad_1", new OhStringCallbackListener() {
            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                if (jsonObject.getInteger("status") == 200) {
                    gg_img.setVisibility(View.VISIBLE);
                    JSONArray array = jsonObject.getJSONObject("response").getJSONArray("records");
                    final List<AdsEntity> adsEntities = JSON.parseArray(array.toJSONString(), AdsEntity.class);
                    if (adsEntities.size() >= 1) {
                        final int index = 0;
                        requestManager.load(adsEntities.get(index).getImage()).into(gg_img);
                        // Height is 60% of the first value from Tools.getScreenWH, e.g. 1080 gives
                        // 648.
                        int w = (int) (Tools.getScreenWH(activity)[0] * 0.6);
                        gg_img.getLayoutParams().height = w;
                        gg_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Ads with no URL, or marked as app targets, navigate inside the
                                // app, and only for target type "Privilege::Category", which opens
                                // ZstqDetailActivity; any other type does nothing on tap. Ads with
                                // a URL open it in AppRule with sharing on.
                                if (AbStrUtil.isEmpty(adsEntities.get(index).getUrl()) || adsEntities.get(index).isApp_target()) {
                                    if (!AbStrUtil.isEmpty(adsEntities.get(index).getTarget().getType()) && adsEntities.get(index).getTarget().getType().equals("Privilege::Category")) {
                                        Intent intent = new Intent(activity, ZstqDetailActivity.class);
                                        intent.putExtra("parent_id", adsEntities.get(index).getTarget().getId() + "");
                                        intent.putExtra("name", adsEntities.get(index).getTarget().getName() + "");
                                        intent.putExtra("gg_type", adsEntities.get(index).getTarget().getAlias() + "");
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    Intent intent = new Intent(activity, AppRule.class);
                                    intent.putExtra("content", adsEntities.get(index).getUrl());
                                    intent.putExtra("share", true);
                                    activity.startActivity(intent);
                                }

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int i, String content, Throwable error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Hides the optional views first, so a redraw after a status change leaves none of the
     * previous state's views showing, then picks the status view: 0 unpaid with countdown, 1 split
     * by charge_status 0 or 2, 2 success, 3 cancelled.
     */
    private void setData() throws ParseException {
        textView2.setVisibility(View.GONE);
        tv2_more.setVisibility(View.GONE);
        tv3_more.setVisibility(View.GONE);
        zstq_wl.setVisibility(View.GONE);
        tv4.setText(ddEntity.getCreated_at());
        tv5.setText(ddEntity.getIdentifier());
        tv1.setText(ddEntity.getTitle());
        tv2.setText(ddEntity.getPhone());
        tv3.setText("￥" + ddEntity.getCardnum());
        // The price goes through a string and a double, so a value of 30 shows as ￥30.0.
        order_price.setText("￥" + Double.parseDouble(ddEntity.getPayment_price() + ""));
        if (ddEntity.getStatus() == 0) {
            status_img.setImageResource(R.drawable.recharge_pending);
            textView2.setVisibility(View.VISIBLE);
            try {
                // Elapsed time since creation by the server clock, e.g. created 10:00:00 with
                // current 10:12:00 gives 720,000 ms, leaving 1,800,000 − 720,000 = 1,080,000 ms
                // (18 minutes).
                diff = dateFormat.parse(OrderListActivity.current_time).getTime() - dateFormat.parse(ddEntity.getCreated_at()).getTime();
                // unpaid orders may be paid within 30 minutes of creation
                long must = 1000 * 60 * 30L;
                diff = must - diff;
                // A redraw updates diff but keeps the existing ticker, which reads the field on
                // every tick.
                if (connect == null) {
                    // publish plus connect starts the interval at once, and disposing the connect
                    // handle stops the source; observeOn keeps the view updates on the main
                    // thread.
                    ConnectableObservable<Long> observable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).publish();
                    connect = observable.connect();
                    observable.subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Counts by local ticks from the value set in setData and does not
                            // read the clock again.
                            diff = diff - 1000;
                            // Stops once under a second is left and shows the timeout state.
                            if (diff < 1000) {
                                connect.dispose();
                                zstq_playnow.setText("再次购买");
                                zstq_playnow.setBackgroundResource(R.color.yellow);
                                status_tv.setText("已超时");
                            } else {
                                status_tv.setText("请在" + simpleDateFormat.format(new Date(diff)) + "内支付");
                            }
                        }
                    });
                }
                // An already expired order gets its timeout texts now rather than after the first
                // tick, which then also disposes the interval because diff is below 1000.
                if (diff <= 0) {
                    zstq_playnow.setText("再次购买");
                    zstq_playnow.setBackgroundResource(R.color.yellow);
                    status_tv.setText("已超时");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Any order that is no longer unpaid no longer needs the countdown.
        if (ddEntity.getStatus() != 0 && connect != null)
            connect.dispose();
        if (ddEntity.getStatus() == 1) {
            if (ddEntity.getCharge_status() == 0) {
                status_img.setImageResource(R.drawable.recharge_pending);
                status_tv.setText("处理中");
                tv3_more.setVisibility(View.GONE);
                zstq_playnow.setVisibility(View.GONE);
            } else if (ddEntity.getCharge_status() == 2) {
                status_img.setImageResource(R.drawable.recharge_error);
                status_tv.setText("充值失败，联系客服");
                zstq_playnow.setVisibility(View.GONE);
            }
        } else if (ddEntity.getStatus() == 3) {
            if (connect != null)
                connect.dispose();
            status_img.setImageResource(R.drawable.recharge_cancle);
            tv3_more.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
            status_tv.setText("充值取消");
            zstq_playnow.setText("再次购买");
            zstq_playnow.setBackgroundResource(R.color.yellow);
        } else if (ddEntity.getStatus() == 2) {
            status_img.setImageResource(R.drawable.recharge_finsh);
            status_tv.setText("充值成功");
            tv3_more.setVisibility(View.VISIBLE);
            zstq_playnow.setVisibility(View.GONE);
        }


    }

    /**
     * Binds the views used by setData and onClick; these four views are sent to onClick.
     */
    private void init() {
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);
        status_img = (ImageView) findViewById(R.id.status_img);
        order_price = (TextView) findViewById(R.id.order_price);
        zstq_wl = findViewById(R.id.zstq_wl);
        zstq_playnow = (TextView) findViewById(R.id.zstq_playnow);
        tv2_more = findViewById(R.id.tv2_more);
        textView2 = (TextView) findViewById(R.id.textView2);
        status_tv = (TextView) findViewById(R.id.status_tv);
        tv3_more = (TextView) findViewById(R.id.tv3_more);
        zstq_srzl = findViewById(R.id.zstq_srzl);
        gg_img = (ImageView) findViewById(R.id.gg_img);


        textView2.setOnClickListener(this);
        zstq_srzl.setOnClickListener(this);
        tv3_more.setOnClickListener(this);
        zstq_playnow.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the interval so it no longer updates views after the activity is gone.
        if (connect != null)
            connect.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Fetches again only while no adviser id has arrived, i.e. until a detail request has
        // succeeded.
        if (AbStrUtil.isEmpty(talkId)) {
            getData(false);
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.zstq_playnow:
                // Unpaid orders go to payment while the window is open, with the same timestamps
                // the countdown was built from.
                if (ddEntity.getStatus() == 0 && diff > 0) {
                    intent = new Intent(activity, PostOrderResult.class);
                    intent.putExtra("identifier", ddEntity.getIdentifier());
                    intent.putExtra("created_at", ddEntity.getCreated_at());
                    intent.putExtra("current_time", OrderListActivity.current_time);
                    intent.putExtra("product_price", ddEntity.getPayment_price() + "");
                    intent.putExtra("json_", "");
                    startActivity(intent);
                } else if (ddEntity.getStatus() == 0 || ddEntity.getStatus() == 2 || ddEntity.getStatus() == 3) {
                    intent = new Intent(activity, RechargePhoneActivity.class);
                    intent.putExtra("type", 0);
                    startAnimActivity(intent);
                }
                break;
            case R.id.zstq_srzl:
                // Chat needs a logged-in user and a known adviser id, and passes the cached
                // "true_name" value as the title.
                if (Login.checkLogin(activity) && !AbStrUtil.isEmpty(talkId))
                    RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, talkId, Tools.getXmlCanchValues(this, "true_name"));

                break;
            case R.id.textView2:
                {
                // Cancels by the order's identifier; on success getData(true) redraws the
                // cancelled state and updates the list, while a non-200 response shows the server
                // message.
                alertDialog = new AlertDialog.Builder(activity)
                        .setTitle("错过这村没这店哦~")
                        .setMessage("确认取消订单吗?")
                        .setNegativeButton("我再想想", null)
                        .setNeutralButton("去意已决", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                OhHttpParams ohHttpParams = new OhHttpParams();
                                ohHttpParams.put("order_no", ddEntity.getIdentifier() + "");
                                RequestInfo.postCancleOrder(activity, ohHttpParams, new OhStringCallbackListener() {
                                    @Override
                                    public void onSuccess(String content) {
                                        JSONObject jsonObject = JSON.parseObject(content);
                                        if (jsonObject.getInteger("status") == 200) {
                                            Tools.showTip(activity, "取消成功");
                                            getData(true);
                                        } else {
                                            Tools.showTip(activity, jsonObject.getString("message"));
                                        }
                                    }

                                    @Override
                                    public void onFailure(int i, String content, Throwable error) {

                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                });

                            }
                        })
                        .create();
                alertDialog.show();
            }

            break;
            case R.id.tv3_more: {
                // Deletes by order id; on success the list drops the order and the page closes,
                // and onFinish closes the dialog whatever the result.
                alertDialog = new AlertDialog.Builder(activity)
                        .setTitle("确认删除订单？")
                        .setMessage("删除的订单不能复原?")
                        .setNegativeButton("我再想想", null)
                        .setNeutralButton("我想好了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {
                                RequestInfo.deleteOrder(activity, ddEntity.getId() + "", new OhStringCallbackListener() {
                                    @Override
                                    public void onSuccess(String content) {
                                        JSONObject jsonObject = JSON.parseObject(content);
                                        if (jsonObject.getInteger("status") == 200) {
                                            OrderListActivity.deteleData();
                                            Tools.showTip(activity, "删除成功");
                                            finshTo();
                                        } else {
                                            Tools.showTip(activity, jsonObject.getString("message"));
                                        }
                                    }

                                    @Override
                                    public void onFailure(int i, String content, Throwable error) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        alertDialog.cancel();
                                    }
                                });

                            }
                        })
                        .create();
                alertDialog.show();
            }
            break;
        }
    }
}
