/*
 * Shows one order's detail screen and the actions allowed on it. afertOp binds the views and
 * renders the DdEntity from the launching intent at once. getData then fetches the record from the
 * server and renders it again; onResume and several action callbacks repeat that fetch. setData
 * turns the numeric status into the status image, label, action button and visible extras, then
 * applies a second round of overrides for group-buy orders; for unpaid orders it drives a
 * once-per-second countdown through the diff field, which the action button's click handler also
 * reads. Click handlers send cancel, delete and confirm-receipt requests or open other screens,
 * report changes to the order list through OrderListActivity's static methods, and share the group
 * link held in url.
 */
package com.velvavan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.obbevio.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velvavan.entity.AdsEntity;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.DdEntity;
import com.velvavan.entity.ObjectEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.ShareCircleDialog;
import com.velvavan.parent.ActivityParent;
import com.velvavan.popuwind.CircleDetailSharePopuWindows;
import com.velvavan.velvavan.R;
import com.velvavan.utils.Tools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the share popup, ShareSDK and share-dialog listener interfaces itself, so every share
 * flow started here reports back into the callback methods at the end of the class.
 */
public class OrderDetailActivity extends ActivityParent implements View.OnClickListener, CircleDetailSharePopuWindows.OnShareCircleDetaileToListener, PlatformActionListener, ShareCircleDialog.OnShareCircleDialogClickListener {

    /**
     * Passed as the parent view when the group share popup is created in onClick.
     */
    private FrameLayout orderdetail_linear;
    private View orderlist_back;
    private TextView orderlist_typedc;
    private TextView orderlist_time;
    private ImageView orderlist_pic;
    private TextView orderlist_title;
    private TextView orderlist_count;
    private TextView name;
    private TextView phone_num;
    private TextView address;
    /**
     * Main action button: setData sets its text, colour and visibility from the status, and the
     * zstq_playnow case in onClick picks its action from the same status and diff, so the two must
     * be changed together.
     */
    private TextView zstq_playnow;
    private View zstq_wl;
    private ImageView gg_img;
    private TextView tv3;
    private TextView tv4;
    private TextView tv6;
    private TextView cutprice;
    private View line1;
    private View line3;
    private View zstq_srzl;
    /**
     * Reused for each confirmation dialog; only the latest one is held, and the delete flow
     * cancels it when its request finishes.
     */
    private AlertDialog alertDialog;
    private ImageView status_img;
    private TextView orderlist_difftime;
    private TextView textView2;
    private View tv2_more;
    private TextView tv3_more;
    /**
     * Order being shown. Each successful getData replaces it with a freshly parsed object, and the
     * cancel flow changes its status in place before rendering again.
     */
    private DdEntity ddEntity;
    /**
     * Adviser id from the detail response. It stays empty until the first successful getData, and
     * while it is empty the chat button does nothing; it is also forwarded to the payment and
     * group screens.
     */
    private String talkId = "";
    /**
     * Share link used by every share callback. onClick cuts it after its last '/' and appends the
     * spell id, so a repeat tap replaces the id rather than stacking it: ending "/groupshare/"
     * with id 42 gives "/groupshare/42", and a later id 57 gives "/groupshare/57".
     */
    private String url = "https://www.groupbuy.example/privilege/groupshare/";

    /**
     * Gives ActivityParent the layout to inflate for this screen.
     */
    @Override
    public int setContentView() {
        return R.layout.orderdetail_layout;
    }
    /**
     * Parses the server timestamps (created_at, current_time, receiving_at) in the device's
     * default time zone; a string in any other shape throws ParseException.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Shows only the minute and second fields of the remaining time; the window is 1800000 ms (30
     * minutes), so those fields are enough.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm分ss秒");
    /**
     * Milliseconds left in the payment window for an unpaid order. setData sets it, the ticker
     * lowers it by 1000 each second, and onClick treats a value above zero as still payable.
     */
    private long diff;
    /**
     * Handle of the countdown ticker. It stays non-null after dispose, so setData starts at most
     * one ticker for each instance of this activity.
     */
    private Disposable connect;
    /**
     * Views must be bound before any setData call, because setData writes to them.
     */
    @Override
    public void afertOp() {
        title.setVisibility(View.GONE);
        setThemeColor(R.color.white);
        init();

        // Renders the intent's copy first so the screen is filled before the network reply
        // arrives; a parse failure only prints a stack trace.
        if(getIntent()!=null){
            if(getIntent().hasExtra("entity")){
                ddEntity = getIntent().getParcelableExtra("entity");
                try {
                    setData();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Passes false so this first fetch does not push an update to the order list.
        getData(false);
    }

    /**
     * Fetches the order by id and, on a 200 reply, replaces ddEntity and renders again; when resh
     * is true it also hands the new entity to OrderListActivity.reshData so the list row matches.
     * Failures are ignored and the screen keeps its last data.
     */
    private void getData(final boolean resh) {
        RequestInfo.getOrderDetail(activity, ""+ddEntity.getId(), new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                // Any other status code leaves everything unchanged, with no message to the user.
                if (jsonObject.getInteger("status") == 200) {
                    // Server time is kept in a static field of OrderListActivity, and setData uses
                    // it as "now" for the payment countdown, so the remaining time follows the
                    // server clock and not the device clock.
                    OrderListActivity.current_time = jsonObject.getString("current_time");
                    talkId = jsonObject.getJSONObject("response").getString("adviser_id");
                    // The record sits under response.record, beside adviser_id.
                    ddEntity = JSON.parseObject(jsonObject.getJSONObject("response").getJSONObject("record").toJSONString(),DdEntity.class);
                    if(resh){
                        OrderListActivity.reshData(ddEntity);
                    }
                    try {
                        setData();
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

    /**
     * Renders ddEntity into every view. It first hides four optional views so each status branch
     * only needs to show its own; it runs many times on the same views, so any view a branch
     * changes must also be reset by a later call or branch. Plain statuses are handled first, then
     * the group-buy block at the end overrides them.
     */
    private void setData() throws ParseException {
        textView2.setVisibility(View.GONE);
        tv2_more.setVisibility(View.GONE);
        tv3_more.setVisibility(View.GONE);
        zstq_wl.setVisibility(View.GONE);
        tv4.setText("订单编号: "+ddEntity.getIdentifier());
        tv6.setText("￥"+ddEntity.getPrice());
        // A refresh that finds the order past the unpaid state stops the countdown.
        if(ddEntity.getStatus()!=0&&connect!=null){
            connect.dispose();
        }
        if(ddEntity.getStatus()==0){
            status_img.setImageResource(R.drawable.pending);
            textView2.setVisibility(View.VISIBLE);
            try {
                // Elapsed time since the order was created, measured on the server clock. For
                // example, created 10:00:00 with server time 10:12:30 gives 750000 ms.
                diff = dateFormat.parse(OrderListActivity.current_time).getTime()-dateFormat.parse(ddEntity.getCreated_at()).getTime();
                long aLong = 1800000;
                // Continuing the example: 1800000 - 750000 = 1050000 ms, shown as 17 minutes 30
                // seconds.
                diff = aLong - diff;
                // Only the first call creates the ticker; later calls just reset diff, which the
                // running ticker keeps lowering. publish plus connect makes the interval hot, and
                // its first tick comes after one second, so subscribing right after connect loses
                // none.
                if(connect == null){
                    ConnectableObservable<Long> observable = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).publish();
                    connect = observable.connect();
                    // counts the remaining payment time down once per second
                    observable.subscribe(aLong1 -> {
                        // The ticker disposes itself once less than one second remains, without
                        // writing the label again.
                        diff = diff - 1000;
                        if(diff<1000){
                            connect.dispose();
                        }else{
                            orderlist_typedc.setText("请在"+simpleDateFormat.format(new Date(diff))+"内支付");
                        }
                    });
                }

                // When the window has already run out, the button switches to buying again, and
                // onClick then sends status 0 to the product page because diff is no longer
                // positive.
                if(diff <= 0){
                    zstq_playnow.setText("再次购买");
                    zstq_playnow.setBackgroundResource(R.color.yellow);
                    orderlist_typedc.setText("已超时");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else if(ddEntity.getStatus()==1){
            status_img.setImageResource(R.drawable.paying);
            zstq_wl.setVisibility(View.GONE);
            // tv2_more is the control that opens the payment screen in onClick.
            tv2_more.setVisibility(View.VISIBLE);
            zstq_playnow.setVisibility(View.GONE);
            orderlist_typedc.setText("待发货");
            orderlist_typedc.setText("订单待发货");
        }else if(ddEntity.getStatus()==2){
            status_img.setImageResource(R.drawable.finshing);
            tv3_more.setVisibility(View.VISIBLE);
            tv2_more.setVisibility(View.VISIBLE);
            zstq_playnow.setVisibility(View.GONE);
            zstq_wl.setVisibility(View.VISIBLE);
            orderlist_typedc.setText("恭喜您，订单已完成");
            zstq_playnow.setText("再次购买");
            zstq_playnow.setBackgroundResource(R.color.yellow);
        }else if(ddEntity.getStatus()==3){
            status_img.setImageResource(R.drawable.canceling);
            tv3_more.setVisibility(View.VISIBLE);
            zstq_wl.setVisibility(View.GONE);
            zstq_playnow.setText("再次购买");
            zstq_playnow.setBackgroundResource(R.color.yellow);
            orderlist_typedc.setText("已取消");
        }else if(ddEntity.getStatus()==4){
            status_img.setImageResource(R.drawable.order_fh);
            zstq_wl.setVisibility(View.VISIBLE);
            orderlist_typedc.setVisibility(View.GONE);
            zstq_playnow.setText("确认收货");
            zstq_playnow.setBackgroundResource(R.color.green);
            orderlist_typedc.setText("订单已发货");
            orderlist_difftime.setVisibility(View.VISIBLE);
            // A null or empty receiving_at shows zero days and zero hours; a string that fails to
            // parse throws ParseException out of setData, so the price, product and group sections
            // below are not updated on that call.
            if(ddEntity.getReceiving_at()!=null&&!ddEntity.getReceiving_at().equals("")) {
                Date date = dateFormat.parse(ddEntity.getReceiving_at());
                Date date1 = new Date();
                // Local variable that hides the diff field, so the payment countdown is not
                // touched. The device clock is used here, unlike the countdown above.
                long diff = date.getTime() - date1.getTime();
                // Example: receiving_at 3 days 5 hours ahead gives 277200000 ms; dividing by
                // 86400000 gives 3 days, and the remainder 18000000 divided by 3600000 gives 5
                // hours.
                int days = (int) (diff / (1000 * 60 * 60 * 24));
                int hours = (int) ((diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60));
                orderlist_difftime.setText("还剩" + days + "天" + hours + "小时确认");
            }else {
                orderlist_difftime.setText("还剩0天0小时确认");
            }
        }else if(ddEntity.getStatus()==11){//申请退款中
            status_img.setImageResource(R.drawable.paying);
            zstq_playnow.setVisibility(View.GONE);
            orderlist_typedc.setText("申请退款中");
        }else if(ddEntity.getStatus()==12){//申请退货并退款中
            status_img.setImageResource(R.drawable.paying);
            zstq_wl.setVisibility(View.VISIBLE);
            zstq_playnow.setVisibility(View.GONE);
            orderlist_typedc.setText("申请退货并退款中");
        }else if(ddEntity.getStatus()==13){//申请换货中
            status_img.setImageResource(R.drawable.paying);
            zstq_wl.setVisibility(View.VISIBLE);
            zstq_playnow.setVisibility(View.GONE);
            orderlist_typedc.setText("申请换货中");
        }else if(ddEntity.getStatus()==14){//退款中
            status_img.setImageResource(R.drawable.order_tk);
            zstq_playnow.setVisibility(View.GONE);
            orderlist_typedc.setText("退款中");
        }else if(ddEntity.getStatus()==15){//退货并退款中
            status_img.setImageResource(R.drawable.order_tkth);
            zstq_wl.setVisibility(View.VISIBLE);
            orderlist_typedc.setText("退货并退款中");
            zstq_playnow.setVisibility(View.GONE);
        }else if(ddEntity.getStatus()==16){//换货中
            status_img.setImageResource(R.drawable.order_hh);
            zstq_wl.setVisibility(View.VISIBLE);
            orderlist_typedc.setText("换货中");
            zstq_playnow.setVisibility(View.GONE);
        }else if(ddEntity.getStatus()==17){//退款成功
            status_img.setImageResource(R.drawable.finshing);
            tv3_more.setVisibility(View.VISIBLE);
            if(!ddEntity.getIs_spell_order()){
                zstq_playnow.setVisibility(View.GONE);
            }
            orderlist_typedc.setText("退款成功");
        }else if(ddEntity.getStatus()==18){//退货并退款成功
            status_img.setImageResource(R.drawable.finshing);
            zstq_wl.setVisibility(View.VISIBLE);
            tv3_more.setVisibility(View.VISIBLE);
            zstq_playnow.setVisibility(View.GONE);
            orderlist_typedc.setText("退货并退款成功");
        }else if(ddEntity.getStatus()==19){//交易完成
            status_img.setImageResource(R.drawable.finshing);
            zstq_wl.setVisibility(View.VISIBLE);
            tv3_more.setVisibility(View.VISIBLE);
            zstq_playnow.setVisibility(View.GONE);
            orderlist_typedc.setText("交易完成");
        }

        // The coupon price is read as an integer string and the cut price below as a decimal; each
        // row is hidden when its amount is zero.
        if(Integer.parseInt(ddEntity.getCoupon_price())==0){
            line3.setVisibility(View.GONE);
        }else {
            line3.setVisibility(View.VISIBLE);
        }
        if(Double.parseDouble(ddEntity.getProduct_cut_price())==0){
            line1.setVisibility(View.GONE);
        }else {
            line1.setVisibility(View.VISIBLE);
        }
        tv3.setText("￥"+ddEntity.getCoupon_price());
        cutprice.setText("￥"+ddEntity.getProduct_cut_price());
        orderlist_time.setText("下单时间: "+ddEntity.getCreated_at());
        // The product image is loaded only when a picture address is present.
        if(ddEntity.getProduct_pic()!=null){
            requestManager.load(ddEntity.getProduct_pic()).into(orderlist_pic);
        }
        orderlist_title.setText(ddEntity.getProduct_title());
        orderlist_count.setText("x"+ddEntity.getTotal_count());
        // The consignee rows are filled only when the order has an address; otherwise they keep
        // their current text.
        if(ddEntity.getAddress()!=null){
            name.setText("收货人:" +ddEntity.getUser_name());
            phone_num.setText("手机号:"+ddEntity.getPhone());
            address.setText(ddEntity.getAddress());
        }
        // This block runs after the plain status branches, so for group-buy orders its settings
        // win. For example, status 4 ends with the button showing "buy again" instead of "confirm
        // receipt", which matches the group-buy case of the button in onClick.
        if(ddEntity.getIs_spell_order()){//拼团订单
            order_group_tv.setVisibility(View.VISIBLE);
            order_detial_group_relative.setVisibility(View.VISIBLE);
            // Status 20 is handled only here. The button invites friends, and onClick then either
            // opens payment or opens the share popup, depending on spell_status.
            if(ddEntity.getStatus()==20){
                order_detial_group_tv.setVisibility(View.GONE);
                zstq_playnow.setText("邀请好友拼团");
                zstq_playnow.setBackgroundResource(R.color.red);
                orderlist_typedc.setText("拼团还未成功");
                orderlist_difftime.setText("赶紧邀请好友参与拼团吧~");
                status_img.setImageResource(R.drawable.orderdetail_group_paied);
            }else if(ddEntity.getStatus()==2){//已完成
                orderlist_difftime.setVisibility(View.VISIBLE);
                orderlist_typedc.setVisibility(View.VISIBLE);
                orderlist_typedc.setText("已确认收货,");
                orderlist_difftime.setText("快晒出你的评价吧~");
                wuliutv.setVisibility(View.VISIBLE);
                // The group confirm view is shrunk to 1 by 1 pixel instead of having its
                // visibility changed.
                RelativeLayout.LayoutParams LayoutParams1 = (RelativeLayout.LayoutParams) order_detial_group_tv.getLayoutParams();
                LayoutParams1.width = 1;
                LayoutParams1.height = 1;
                order_detial_group_tv.setLayoutParams(LayoutParams1);

                status_img.setImageResource(R.drawable.finshing);
                tv3_more.setVisibility(View.GONE);
                tv2_more.setVisibility(View.VISIBLE);
                zstq_wl.setVisibility(View.GONE);
                zstq_playnow.setVisibility(View.VISIBLE);
                zstq_playnow.setText("再次购买");
                zstq_playnow.setBackgroundResource(R.color.yellow);
            }else if(ddEntity.getStatus()==4){//待收货
                status_img.setImageResource(R.drawable.order_fh);
                zstq_wl.setVisibility(View.VISIBLE);
                orderlist_typedc.setVisibility(View.VISIBLE);
                zstq_playnow.setText("再次购买");
                zstq_playnow.setBackgroundResource(R.color.yellow);
                orderlist_typedc.setText("拼团成功,"+"商家已发货");
                orderlist_difftime.setVisibility(View.GONE);
            }else if(ddEntity.getStatus()==17){//退款
                // A spell_status of 4 separates a refund after the group succeeded from a refund
                // after it failed; both paths hide the confirm and delete controls.
                if(ddEntity.getSpell_status()==4){//拼团成功退款
                    orderlist_typedc.setText("拼团成功");
                    orderlist_difftime.setVisibility(View.VISIBLE);
                    orderlist_difftime.setText("已退款到原支付账户");
                    order_detial_group_tv.setVisibility(View.GONE);
                    tv3_more.setVisibility(View.GONE);
                }else{//拼团失败退款
                    orderlist_typedc.setText("拼团失败,");
                    orderlist_difftime.setVisibility(View.VISIBLE);
                    orderlist_difftime.setText("已退款到原支付账户");
                    order_detial_group_tv.setVisibility(View.GONE);
                    tv3_more.setVisibility(View.GONE);
                }
            }else if(ddEntity.getStatus()==1||ddEntity.getStatus()==14) {//待发货  退款中
                order_detial_group_tv.setVisibility(View.INVISIBLE);
            }else if(ddEntity.getStatus()==11){//申请退款中
                if(ddEntity.getSpell_status()==4){
                    orderlist_typedc.setText("申请退款中。。。");
                    orderlist_difftime.setVisibility(View.GONE);
                    order_detial_group_tv.setVisibility(View.GONE);
                    tv3_more.setVisibility(View.GONE);
                    order_group_tv.setVisibility(View.VISIBLE);
                }
            }else{
                order_detial_group_relative.setVisibility(View.GONE);
            }

        }else{
            order_detial_group_relative.setVisibility(View.GONE);
        }
    }

    private TextView order_group_detail_Tv;
    private TextView order_detial_group_tv;
    private TextView wuliutv;
    private TextView order_group_tv;
    private RelativeLayout order_detial_group_relative;
    /**
     * Binds every view and registers this activity as the click listener for ten of them; gg_img
     * gets its own listener later, once an ad has loaded. Starts the ad request as the last step.
     */
    private void init() {
        orderdetail_linear = (FrameLayout) findViewById(R.id.orderdetail_linear);
        orderlist_typedc = (TextView) findViewById(R.id.orderlist_typedc);
        order_group_tv = (TextView) findViewById(R.id.order_group_tv);
        zstq_playnow = (TextView) findViewById(R.id.zstq_playnow);
        wuliutv = (TextView) findViewById(R.id.wuliutv);
        orderlist_time = (TextView) findViewById(R.id.orderlist_time);
        orderlist_pic = (ImageView) findViewById(R.id.orderlist_pic);
        orderlist_title = (TextView) findViewById(R.id.orderlist_title);
        orderlist_count = (TextView) findViewById(R.id.orderlist_count);
        name = (TextView) findViewById(R.id.name);
        phone_num = (TextView) findViewById(R.id.phone_num);
        address = (TextView) findViewById(R.id.address);
        zstq_wl = findViewById(R.id.zstq_wl);
        gg_img = (ImageView) findViewById(R.id.gg_img);
        orderlist_back = findViewById(R.id.orderlist_back);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv6 = (TextView) findViewById(R.id.tv6);
        cutprice = (TextView) findViewById(R.id.cutprice);
        line1 = findViewById(R.id.line1);
        line3 = findViewById(R.id.line3);
        zstq_srzl = findViewById(R.id.zstq_srzl);
        status_img = (ImageView) findViewById(R.id.status_img);
        tv2_more = findViewById(R.id.tv2_more);
        orderlist_difftime = (TextView) findViewById(R.id.orderlist_difftime);
        textView2 = (TextView) findViewById(R.id.textView2);
        tv3_more = (TextView) findViewById(R.id.tv3_more);
        order_group_detail_Tv = (TextView) findViewById(R.id.order_group_detail_Tv);
        order_detial_group_tv = (TextView) findViewById(R.id.order_detial_group_tv);
        order_detial_group_relative = (RelativeLayout) findViewById(R.id.order_detial_group_relative);

        orderlist_back.setOnClickListener(this);
        zstq_playnow.setOnClickListener(this);
        zstq_srzl.setOnClickListener(this);
        zstq_wl.setOnClickListener(this);
        tv2_more.setOnClickListener(this);
        textView2.setOnClickListener(this);
        tv3_more.setOnClickListener(this);
        wuliutv.setOnClickListener(this);
        order_group_detail_Tv.setOnClickListener(this);
        order_detial_group_tv.setOnClickListener(this);
        getgg();
    }

    /**
     * Requests the "order_app_ad_1" ad slot and shows only the first record in gg_img, with a tap
     * handler that opens either a web page or a category screen.
     */
    private void getgg() {
        RequestInfo.getHangkongBar(activity, "order_app_ad_1", new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public
            void onSuccess(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getInteger("status") == 200) {
                    // gg_img is made visible on any 200 reply, even when the record list is empty.
                    gg_img.setVisibility(View.VISIBLE);
                    JSONArray jsonArray = jsonObject.getJSONObject("response").getJSONArray("records");
                    final List<AdsEntity> adsEntities = JSON.parseArray(jsonArray.toJSONString(), AdsEntity.class);
                    if (adsEntities.size() >= 1) {
                        final int index = 0;
                        requestManager.load(adsEntities.get(index).getImage()).into(gg_img);
                        // The height is 0.6 times the first value from Tools.getScreenWH; for
                        // example 1080 gives 648.
                        gg_img.getLayoutParams().height = (int) (Tools.getScreenWH(activity)[0]*0.6);
                        gg_img.setOnClickListener((view)->{
                            // A non-empty url with isApp_target false opens the web page screen;
                            // otherwise only a target of type "Privilege::Category" opens the
                            // category screen, and any other tap does nothing.
                            if (!AbStrUtil.isEmpty(adsEntities.get(index).getUrl()) && !adsEntities.get(index).isApp_target()) {
                                Intent intent = new Intent(activity, AppRule.class);
                                intent.putExtra("content", adsEntities.get(index).getUrl());
                                intent.putExtra("share", true);
                                activity.startActivity(intent);
                            } else if (!AbStrUtil.isEmpty(adsEntities.get(index).getTarget().getType()) && adsEntities.get(index).getTarget().getType().equals("Privilege::Category")) {
                                Intent intent = new Intent(activity, ZstqDetailActivity.class);
                                intent.putExtra("parent_id", adsEntities.get(index).getTarget().getId() + "");
                                intent.putExtra("name", adsEntities.get(index).getTarget().getName() + "");
                                intent.putExtra("gg_type", adsEntities.get(index).getTarget().getAlias() + "");
                                activity.startActivity(intent);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Dispatches taps on the views registered in init. Each network action runs the request from a
     * confirmation dialog, then refreshes the screen, updates the order list or finishes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.orderlist_back:
                finish();
                break;
            // Both logistics entries open the same screen and pass the order identifier, not the
            // numeric id.
            case R.id.wuliutv:
            case R.id.zstq_wl:
                Intent intent1 = new Intent(activity, OrderLogistics.class);
                intent1.putExtra("id",""+ddEntity.getIdentifier());
                startActivity(intent1);
                break;
            case R.id.zstq_srzl:
                // Chat opens only for a logged-in user once talkId has been loaded; otherwise the
                // tap does nothing.
                if (Login.checkLogin(activity)) {
                    if (!AbStrUtil.isEmpty(talkId)) {
                        RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, talkId, Tools.getXmlCanchValues(this, "true_name"));
                    }
                }
                break;
            // textView2 is shown only for unpaid orders, so cancelling is only offered in status
            // 0.
            case R.id.textView2:
                alertDialog = new AlertDialog.Builder(activity)
                        .setTitle("错过这村没这店哦~")
                        .setMessage("确认取消订单吗?")
                        .setNegativeButton("我再想想", null)
                        .setNeutralButton("去意已决", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                OhHttpParams ohHttpParams = new OhHttpParams();
                                ohHttpParams.put("order_no", "" + ddEntity.getIdentifier());
                                RequestInfo.postCancleOrder(activity, ohHttpParams, new OhStringCallbackListener() {
                                    @Override
                                    public void onFailure(int i, String s, Throwable throwable) {

                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        JSONObject jsonObject = JSON.parseObject(s);
                                        // On success the status is set to 3 locally instead of
                                        // being fetched again; the ticker is stopped first so it
                                        // cannot rewrite the label after setData shows the
                                        // cancelled state.
                                        if (jsonObject.getInteger("status") == 200) {
                                            Tools.showTip(activity, "取消成功");
                                            if(connect!=null)
                                                connect.dispose();
                                            ddEntity.setStatus(3);
                                            OrderListActivity.reshData(ddEntity);
                                            try {
                                                setData();
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Tools.showTip(activity, jsonObject.getString("message"));
                                        }
                                    }

                                    @Override
                                    public void onStart() {
                                        showProgessDialog();
                                    }

                                    @Override
                                    public void onFinish() {
                                        cancleProgessDialog();

                                    }
                                });
                            }
                        })
                        .create();
                alertDialog.show();
                break;
            case R.id.tv2_more:
                // Registers a static callback on PaymentActivity before launching it, so an item
                // click there makes this screen fetch again with resh true.
                PaymentActivity.setRecyListViewOnItemClick((view, position) -> getData(true));
                Intent intent = new Intent(activity, PaymentActivity.class);
                intent.putExtra("id",ddEntity.getIdentifier());
                intent.putExtra("product_id",ddEntity.getProduct_id());
                intent.putExtra("talkid",talkId);
                intent.putExtra("status",ddEntity.getStatus());
                startActivity(intent);
                break;
            // Deleting cannot be undone; on success the list is told through deteleData and this
            // screen closes.
            case R.id.tv3_more:
                alertDialog = new AlertDialog.Builder(activity)
                        .setTitle("确认删除订单？")
                        .setMessage("删除的订单不能复原?")
                        .setNegativeButton("我再想想", null)
                        .setNeutralButton("我想好了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RequestInfo.deleteOrder(activity, "" + ddEntity.getId(), new OhStringCallbackListener() {
                                    @Override
                                    public void onFailure(int i, String s, Throwable throwable) {

                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        JSONObject jsonObject = JSON.parseObject(s);
                                        if (jsonObject.getInteger("status") == 200) {
                                            OrderListActivity.deteleData();
                                            Tools.showTip(activity, "删除成功");
                                            finshTo();
                                        } else {
                                            Tools.showTip(activity, jsonObject.getString("message"));
                                        }
                                    }
                                    @Override
                                    public void onStart() {
                                        showProgessDialog();
                                    }

                                    @Override
                                    public void onFinish() {
                                        cancleProgessDialog();
                                        // The dialog is cancelled in onFinish, so it closes
                                        // whether the request succeeded or failed.
                                        alertDialog.cancel();
                                    }
                                });
                            }
                        })
                        .create();
                alertDialog.show();
                break;
            case R.id.order_group_detail_Tv:
                Intent groupIntent = new Intent();
                // spell_status 2, 3, 5 and 4 each choose a target screen; 5 also passes talkId and
                // 4 passes a success marker.
                if(ddEntity.getSpell_status()==2){
                    groupIntent.setClass(this, InviteActivity.class);
                }else if(ddEntity.getSpell_status()==3){
                    groupIntent.setClass(this,Group_Bokking_activity.class);
                }else if(ddEntity.getSpell_status()==5){
                    groupIntent.setClass(this,AddGroupDefeatedActivity.class);
                    groupIntent.putExtra("talkId",talkId);
                }else if(ddEntity.getSpell_status()==4){
                    groupIntent.setClass(this, AddGroupDefeatedActivity.class);
                    groupIntent.putExtra("success","success");
                }
                // Every group screen receives the spell id under "gotogroup".
                groupIntent.putExtra("gotogroup",ddEntity.getSpell_id());
                startActivity(groupIntent);
                break;
            case R.id.order_detial_group_tv:
                alertDialog = new AlertDialog.Builder(activity)
                        .setTitle("确认收货？")
                        .setMessage("已收到特权商品，完成订单")
                        .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                OhHttpParams ohHttpParams = new OhHttpParams();
                                ohHttpParams.put("order_no", ddEntity.getIdentifier() + "");
                                RequestInfo.postEnter(activity, ohHttpParams, new OhStringCallbackListener() {
                                    @Override
                                    public void onFailure(int i, String s, Throwable throwable) {
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        JSONObject jsonObject = JSON.parseObject(s);
                                        if (jsonObject.getInteger("status") == 200) {
                                            // A 200 reply can still report failure through
                                            // response.status, which is shown as its own message.
                                            if (jsonObject.getJSONObject("response").getBoolean("status")) {
                                                // Fetches again with resh true so the list row is
                                                // updated, then closes this screen.
                                                getData(true);
                                                Tools.showTip(activity, "恭喜您，订单已完成");
                                                finshTo();
                                            } else {
                                                Tools.showTip(activity, "确认收货失败，请确认信息");
                                            }
                                        } else {
                                            Tools.showTip(activity, jsonObject.getString("message"));
                                        }

                                    }

                                    @Override
                                    public void onFinish() {
                                        zstq_playnow.setEnabled(true);
                                    }
                                });
                            }
                        })
                        .setNeutralButton("取消", null)
                        .create();
                alertDialog.show();
                break;
            // The order of the branches matters: status 0 is tested first with diff, so an expired
            // unpaid order drops into the "buy again" branch below.
            case R.id.zstq_playnow:
                // 0 goes to payment while the window is open, with the same times that drive the
                // countdown here.
                if(ddEntity.getStatus()==0&&diff>0){//0未支付 1已支付 2已完成 3已取消 4待收货
                    Intent intent3 = new Intent(activity, PostOrderResult.class);
                    intent3.putExtra("identifier",ddEntity.getIdentifier());
                    intent3.putExtra("created_at",ddEntity.getCreated_at());
                    intent3.putExtra("current_time", OrderListActivity.current_time);
                    intent3.putExtra("product_price",""+ddEntity.getPrice());
                    intent3.putExtra("json_","");
                    startActivity(intent3);
                }else if(ddEntity.getStatus()==0||ddEntity.getStatus()==2||ddEntity.getStatus()==3){//2再次购买  3再次购买
                    Intent intent2 = new Intent(activity, ZstqSpDetailActivity.class);
                    intent2.putExtra("id", ""+ddEntity.getProduct_id());
                    intent2.putExtra("type", 3);
                    startActivity(intent2);
                }else if(ddEntity.getStatus()==4){//确认收货
                    // A group-buy order in status 4 shows "buy again" (set by setData), so it
                    // opens the product page instead of confirming receipt.
                    if(ddEntity.getIs_spell_order()){
                        Intent intent2 = new Intent(activity, ZstqSpDetailActivity.class);
                        intent2.putExtra("id", ""+ddEntity.getProduct_id());
                        intent2.putExtra("type", 3);
                        startActivity(intent2);
                    }else{
                        alertDialog = new AlertDialog.Builder(activity)
                                .setTitle("确认收货？")
                                .setMessage("已收到特权商品，完成订单")
                                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        OhHttpParams ohHttpParams = new OhHttpParams();
                                        ohHttpParams.put("order_no", ddEntity.getIdentifier() + "");
                                        RequestInfo.postEnter(activity, ohHttpParams, new OhStringCallbackListener() {
                                            @Override
                                            public void onFailure(int i, String s, Throwable throwable) {
                                            }

                                            @Override
                                            public void onSuccess(String s) {
                                                JSONObject jsonObject = JSON.parseObject(s);
                                                if (jsonObject.getInteger("status") == 200) {
                                                    if (jsonObject.getJSONObject("response").getBoolean("status")) {
                                                        getData(true);
                                                        Tools.showTip(activity, "恭喜您，订单已完成");
                                                        finshTo();
                                                    } else {
                                                        Tools.showTip(activity, "确认收货失败，请确认信息");
                                                    }
                                                } else {
                                                    Tools.showTip(activity, jsonObject.getString("message"));
                                                }

                                            }

                                            @Override
                                            public void onFinish() {
                                                zstq_playnow.setEnabled(true);
                                            }
                                        });
                                    }
                                })
                                .setNeutralButton("取消", null)
                                .create();
                        alertDialog.show();
                    }

                }else if(ddEntity.getStatus()==17){//17退款
                    if(ddEntity.getIs_spell_order()){
                        Intent intent2 = new Intent(activity, ZstqSpDetailActivity.class);
                        intent2.putExtra("id", ""+ddEntity.getProduct_id());
                        intent2.putExtra("type", 3);
                        startActivity(intent2);
                    }
                }else if(ddEntity.getStatus()==20){//20未成功
                    // spell_status 3 goes to payment with the same extras as an unpaid order; any
                    // other value shares the group link.
                    if(ddEntity.getSpell_status()==3){
                        Intent intent3 = new Intent(activity, PostOrderResult.class);
                        intent3.putExtra("identifier",ddEntity.getIdentifier());
                        intent3.putExtra("created_at",ddEntity.getCreated_at());
                        intent3.putExtra("current_time", OrderListActivity.current_time);
                        intent3.putExtra("product_price",""+ddEntity.getPrice());
                        intent3.putExtra("json_","");
                        startActivity(intent3);
                    }else{
                        // The link must be set before the popup opens, because the share callbacks
                        // read url and not the feed they receive.
                        url = url.substring(0, url.lastIndexOf('/') + 1) + ddEntity.getSpell_id();
                        // An empty FeedsBean is passed, since every share callback here takes its
                        // content from ddEntity.
                        new CircleDetailSharePopuWindows(this, orderdetail_linear, 0, new CircleOfFriendsposts.ResponseBean.FeedsBean(), this, false);
                    }
                }
                break;
        }
    }

    /**
     * Fetches again on every return with resh true, so changes made on other screens show both
     * here and in the order list.
     */
    @Override
    protected void onResume() {
        if (ddEntity != null) {
            getData(true);
        }
        super.onResume();
    }

    /**
     * Stops the ticker so it does not keep writing to views after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if(connect!=null)
            connect.dispose();
        super.onDestroy();
    }


    // sharesdk  接口实现

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // ShareSDK success callback for every platform used below.
        Toast.makeText(this,"分享成功",Toast.LENGTH_SHORT).show();
    }

    /**
     * ShareSDK failure callback; a cancelled share shows nothing.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(this,"分享失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Confirm handler of the share dialog opened by onQianfandulin. It hides the keyboard, then
     * posts the trimmed text as a "sharing" entry tied to the order's spell id.
     */
    @Override
    public void onClickListener(ShareCircleDialog promptDialog) {

        AbAppUtil.closeSoftInput(this, promptDialog.getEditTv());
        OhHttpParams ohHttpParams1 = new OhHttpParams();
        ohHttpParams1.put("kind", "sharing");
        ohHttpParams1.put("content", ""+promptDialog.getEditTv().getText().toString().trim());
        ohHttpParams1.put("share_id", ""+ddEntity.getSpell_id());
        RequestInfo.postImCircle(this, ohHttpParams1, new OhStringCallbackListener() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onSuccess(String s) {
                ObjectEntity objectEntity = JSON.parseObject(s, ObjectEntity.class);
                if (objectEntity.getStatus() == 200) {
                    Toast.makeText(OrderDetailActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(OrderDetailActivity.this,""+objectEntity.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Dismissing the share dialog needs no cleanup here.
     */
    @Override
    public void onClickDismissListener(ShareCircleDialog promptDialog) {

    }


    /**
     * WeChat friends share: the title is left empty and the tag goes into the text, while the
     * other platforms put it in the title.
     */
    @Override
    public void onWechat(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("");
        sp.setText("#邀您拼团#我"+ddEntity.getPrice()+"拼了"+ddEntity.getProduct_title());
        sp.setImageUrl(ddEntity.getProduct_pic());
        sp.setShareType(Platform.SHARE_WEBPAGE);//网页分享
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this); // 设置分享事件回调
        // 执行分享
        wechat.share(sp);
    }

    /**
     * WeChat Moments share with the same link, text and image as the other platforms.
     */
    @Override
    public void onWechatCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我"+ddEntity.getPrice()+"拼了"+ddEntity.getProduct_title());
        sp.setImageUrl(ddEntity.getProduct_pic());
        sp.setShareType(Platform.SHARE_WEBPAGE);//网页分享
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(this); // 设置分享事件回调
        // 执行分享
        wechat.share(sp);
    }

    /**
     * Sina Weibo share; the platform variable name does not change which platform is used.
     */
    @Override
    public void onSinaCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我"+ddEntity.getPrice()+"拼了"+ddEntity.getProduct_title());
        sp.setImageUrl(ddEntity.getProduct_pic());
        sp.setShareType(Platform.SHARE_WEBPAGE);//网页分享
        Platform wechat = ShareSDK.getPlatform(SinaWeibo.NAME);
        // 设置分享事件回调
        wechat.setPlatformActionListener(this);
        // 执行分享
        wechat.share(sp);
    }

    /**
     * QQ friend share; all five share methods differ only in platform and title.
     */
    @Override
    public void onQQFriend(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我"+ddEntity.getPrice()+"拼了"+ddEntity.getProduct_title());
        sp.setImageUrl(ddEntity.getProduct_pic());
        sp.setShareType(Platform.SHARE_WEBPAGE);//网页分享
        Platform wechat = ShareSDK.getPlatform(QQ.NAME);
        // 设置分享事件回调
        wechat.setPlatformActionListener(this);
        // 执行分享
        wechat.share(sp);
    }

    /**
     * QZone share, built the same way as the QQ share.
     */
    @Override
    public void onQQCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我"+ddEntity.getPrice()+"拼了"+ddEntity.getProduct_title());
        sp.setImageUrl(ddEntity.getProduct_pic());
        sp.setShareType(Platform.SHARE_WEBPAGE);//网页分享
        Platform wechat = ShareSDK.getPlatform(QZone.NAME);
        // 设置分享事件回调
        wechat.setPlatformActionListener(this);
        // 执行分享
        wechat.share(sp);
    }

    /**
     * The popup's report option has no effect on this screen.
     */
    @Override
    public void onReport(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

    }

    /**
     * The popup's delete option has no effect on this screen.
     */
    @Override
    public void onDelete(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

    }

    /**
     * Opens the in-app share dialog with this activity as its listener, so its confirm comes back
     * to onClickListener above.
     */
    @Override
    public void onQianfandulin(CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        ShareCircleDialog.showDialog(this, "", "", new CircleOfFriendsposts.ResponseBean.FeedsBean(), this);

    }
}
