/*
 * Screen showing the details of one group purchase. It fetches the record by the id from the
 * launching intent, fills in the product, prices, participant avatars and a countdown, and offers
 * to share the invite or to start or join the group. getHttpMessage stores the parsed entity, and
 * setData derives the price, stock and limit fields that the group button later packs into an
 * intent for UpLoadDzActivity. remainingMillis is shared by setData, the Handler tick that counts
 * it down each second, the click check that needs at least one second left, and onDestroy, which
 * stops the countdown.
 */
package com.velvavan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.privileged.ZstqSpDetailGroupEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.ShareCircleDialog;
import com.velvavan.popuwind.CircleDetailSharePopuWindows;
import com.velvavan.velvavan.R;
import com.velvavan.utils.DoubleTool;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

import java.text.ParseException;
import java.util.HashMap;

/**
 * 开团详情
 */

public class Group_Bokking_activity extends AppCompatActivity implements View.OnClickListener,
        CircleDetailSharePopuWindows.OnShareCircleDetaileToListener, PlatformActionListener,
        ShareCircleDialog.OnShareCircleDialogClickListener {
    /**
     * These views are filled in by the generated ViewBinder during ButterKnife.bind in onCreate,
     * so they are null before that call.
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
    @Bind(R.id.addtime_TV)
    TextView addtimeTV;
    @Bind(R.id.addgroup_linear)
    LinearLayout addgroupLinear;
    @Bind(R.id.hour)
    TextView hour;
    @Bind(R.id.minute)
    TextView minute;
    @Bind(R.id.seconds)
    TextView seconds;
    @Bind(R.id.good_time_linear)
    LinearLayout goodTimeLinear;
    @Bind(R.id.addgroup_good_image)
    ImageView addgroupGoodImage;
    @Bind(R.id.addgroup_goodname_tv)
    TextView addgroupGoodnameTv;
    @Bind(R.id.price_tv)
    TextView priceTv;
    @Bind(R.id.group_price_tv)
    TextView groupPriceTv;
    @Bind(R.id.addgroup_personnum_tv)
    TextView addgroupPersonnumTv;
    @Bind(R.id.user_tv)
    TextView userTv;
    @Bind(R.id.addgood_head_IV)
    CircleImageView addgoodHeadIV;
    @Bind(R.id.sex_image)
    ImageView sexImage;
    @Bind(R.id.hasadd_personimage_linear)
    LinearLayout hasaddPersonimageLinear;
    @Bind(R.id.neadperson_num_tv)
    TextView neadpersonNumTv;
    @Bind(R.id.group_bt)
    TextView groupBt;
    @Bind(R.id.add_group_rela)
    RelativeLayout add_group_rela;
    @Bind(R.id.group_end_linear)
    LinearLayout group_end_linear;

    /**
     * Base link for the share pages. getHttpMessage appends the group record id to it on each
     * successful response.
     */
    private String url = "https://www.shop.example/privilege/groupshare/";
    private LinearLayout goroup_bokking_linear;
    private ZstqSpDetailGroupEntity zstqSpDetailGroupEntity;
    private String price;
    /**
     * Group id taken from the "gotogroup" intent extra. It defaults to 0 when the extra is missing
     * and is sent as text in the request.
     */
    private int id;
    /**
     * Static handle to the most recently created instance, set in addonclick, so other code can
     * reach this screen.
     */
    public static Activity gropactivity;
    private String spells_id;
    /**
     * Always set to 1 in setData and then passed along to the order screen.
     */
    private int isspell_products;
    private String cut_price;
    /**
     * purchase_quantity is the numeric form of the spell_limit string kept below, and count is the
     * product's remaining stock. The group button needs count above 1.
     */
    private int purchase_quantity;
    private int count;
    private String spell_limit;

    /**
     * Order matters: the layout must be inflated and bound before addonclick touches the bound
     * views, and initData starts the request whose response calls setData on those views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.group_bokking_activity);
        ButterKnife.bind(this);
        addonclick();
        initData();
    }

    void addonclick() {
        // The extra status bar spacer is shown only on API 22 and up, since the check is strictly
        // greater than 21.
        if (Build.VERSION.SDK_INT > 21) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        gropactivity=this;
        // This container is looked up by hand rather than bound, and it serves as the anchor for
        // the share popups.
        goroup_bokking_linear = (LinearLayout) findViewById(R.id.goroup_bokking_linear);
        groupBt.setOnClickListener(this);
        contentHeaderLeftImg.setOnClickListener(this);
        moreIV.setOnClickListener(this);
        consultTV.setOnClickListener(this);
    }

    void initData() {
        id = getIntent().getIntExtra("gotogroup", 0);
        getHttpMessage();
    }

    @Override
    public void onClick(View v) {
        // The back arrow closes the screen, the two header items open the same share popup, and
        // the group button opens the order screen.
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.more_IV:
                // The popup gets an empty FeedsBean because it only calls back into the share
                // methods here, and those read zstqSpDetailGroupEntity, not the feed.
                CircleDetailSharePopuWindows sharePopuWindows = new CircleDetailSharePopuWindows(this,
                        goroup_bokking_linear, 0,
                        new CircleOfFriendsposts.ResponseBean.FeedsBean(), this, false);
                break;
            case R.id.consult_TV:
                CircleDetailSharePopuWindows sharePopuWindows1 = new CircleDetailSharePopuWindows(this,
                        goroup_bokking_linear, 0,
                        new CircleOfFriendsposts.ResponseBean.FeedsBean(), this, false);
                break;
            case R.id.group_bt:
                // A click before the response arrives does nothing.
                if (zstqSpDetailGroupEntity == null) {
                    break;
                }
                //有拼团者变成开团
                if (zstqSpDetailGroupEntity.getStatus().equals("3")) {
                    if (Integer.valueOf(count)>1) {
                        Intent intent=new Intent(this,UpLoadDzActivity.class);
                        intent.putExtra("price",""+price);
                        intent.putExtra("id",zstqSpDetailGroupEntity.getProduct_info().getId());
                        intent.putExtra("cut_price",""+cut_price);
                        intent.putExtra("count",count);
                        intent.putExtra("purchase_quantity",purchase_quantity);
                        intent.putExtra("isspell_products",isspell_products);
                        intent.putExtra("spell_limit",""+spell_limit);
                        intent.putExtra("pic",zstqSpDetailGroupEntity.getProduct_info().getPic());
                        intent.putExtra("title",""+zstqSpDetailGroupEntity.getProduct_info().getTitle());
                        startActivity(intent);
                    }else {
                        Tools.showToast(this,"商品数量不足,无法开团");
                    }
                } else {
                    //可拼团
                    if (remainingMillis >= 1000) {
                        if (Integer.valueOf(count)>1) {
                            Intent intent=new Intent(this,UpLoadDzActivity.class);
                            intent.putExtra("price",""+price);
                            intent.putExtra("id",zstqSpDetailGroupEntity.getProduct_info().getId());
                            intent.putExtra("cut_price",cut_price);
                            intent.putExtra("count",count);
                            intent.putExtra("purchase_quantity",purchase_quantity);
                            intent.putExtra("isspell_products",isspell_products);
                            intent.putExtra("spell_limit",""+spell_limit);
                            // Passing the record id tells the order screen to join this existing
                            // group instead of opening a new one.
                            intent.putExtra("spells_id",""+zstqSpDetailGroupEntity.getId());
                            intent.putExtra("pic",zstqSpDetailGroupEntity.getProduct_info().getPic());
                            intent.putExtra("title",""+zstqSpDetailGroupEntity.getProduct_info().getTitle());
                            startActivity(intent);
                        }else {
                            Tools.showToast(this,"商品数量不足,无法拼团");
                        }

                    }
                }
                break;
        }
    }

    /**
     * The five share callbacks build the same web-page share: a link ending in the group id, a
     * fixed title, a text made from the spell price and the product title, and the product
     * picture. They differ only in the platform they send to. Each one returns quietly until the
     * group record has loaded.
     */
    @Override
    public void onWechat(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (zstqSpDetailGroupEntity == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我" + zstqSpDetailGroupEntity.getProduct_info().getSpell_price() + "拼了" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        sp.setImageUrl(zstqSpDetailGroupEntity.getProduct_info().getPic());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // Registering this activity as listener routes the outcome to onComplete, onError or
        // onCancel below.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onWechatCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (zstqSpDetailGroupEntity == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我" + zstqSpDetailGroupEntity.getProduct_info().getSpell_price() + "拼了" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        sp.setImageUrl(zstqSpDetailGroupEntity.getProduct_info().getPic());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onSinaCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (zstqSpDetailGroupEntity == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我" + zstqSpDetailGroupEntity.getProduct_info().getSpell_price() + "拼了" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        sp.setImageUrl(zstqSpDetailGroupEntity.getProduct_info().getPic());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onQQFriend(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (zstqSpDetailGroupEntity == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我" + zstqSpDetailGroupEntity.getProduct_info().getSpell_price() + "拼了" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        sp.setImageUrl(zstqSpDetailGroupEntity.getProduct_info().getPic());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    @Override
    public void onQQCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (zstqSpDetailGroupEntity == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我" + zstqSpDetailGroupEntity.getProduct_info().getSpell_price() + "拼了" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        sp.setImageUrl(zstqSpDetailGroupEntity.getProduct_info().getPic());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    /**
     * These popup callbacks have no meaning on this screen and are left empty.
     */
    @Override
    public void onReport(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

    }

    @Override
    public void onDelete(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

    }

    @Override
    public void onQianfandulin(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

    }

    /**
     * Shows a toast on success. onError shows one on failure, and cancelling shows nothing.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onClickListener(ShareCircleDialog promptDialog) {

    }

    @Override
    public void onClickDismissListener(ShareCircleDialog promptDialog) {

    }

    /**
     * Milliseconds left in the group, set from the server's left_time in setData, lowered by 1000
     * on each tick and zeroed in onDestroy.
     */
    private long remainingMillis = 0;

    /**
     * Countdown tick on message what == 1. Any exception thrown while setting the text is caught
     * and printed, so a failed tick ends the chain of delayed messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int flag = msg.what;
            try {
                if (flag == 1) {
                    // The subtraction happens before display, so the first tick already shows one
                    // second less than left_time.
                    remainingMillis = remainingMillis - 1000;
                    if (remainingMillis < 1000) {
                        hour.setText("00");
                        minute.setText("00");
                        seconds.setText("00");
                    } else {
                        // Splits the remaining time into hours, minutes and seconds. For 3,725,000
                        // ms: hourr = 1, minutes = (3,725,000 − 3,600,000)/60,000 = 2, second =
                        // 5,000/1000 = 5. Non-zero parts show without padding (for example "5"),
                        // and zero parts show as "00".
                        long hourr = remainingMillis / 1000 / 60 / 60;
                        long minutes = (remainingMillis - hourr * 1000 * 60 * 60) / 1000 / 60;
                        long second = (remainingMillis - hourr * 1000 * 60 * 60 - minutes * 1000 * 60) / 1000;
                        if (hourr > 0) {
                            hour.setText(hourr + "");
                        } else {
                            hour.setText("00");
                        }
                        if (minutes > 0) {
                            minute.setText(minutes + "");
                        } else {
                            minute.setText("00");
                        }
                        if (second > 0) {
                            seconds.setText(second + "");
                        } else {
                            seconds.setText("00");
                        }
                        // The next tick is posted only while at least one second remains. Once the
                        // value falls below that, all fields read "00" and the chain stops.
                        if (remainingMillis >= 1000) {
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Zeroing the time and removing pending tick messages keeps the Handler from updating views
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        remainingMillis = 0;
        handler.removeMessages(1);
    }

    /**
     * Requests the group record for id. Only a body whose status is 200 is parsed. It extracts
     * response.record into the entity, extends the share url and fills the screen. Failure and
     * finish are ignored, so on an error the screen stays unfilled and the group button does
     * nothing.
     */
    public void getHttpMessage() {
        RequestInfo.getspells(this, id + "", new OhStringCallbackListener() {
            @Override
            public void onSuccess(String string) {
                JSONObject jsonObject = JSON.parseObject(string);
                if (jsonObject.getInteger("status") == 200) {
                    zstqSpDetailGroupEntity = JSON.parseObject(jsonObject.getJSONObject("response").getJSONObject("record").toJSONString(), ZstqSpDetailGroupEntity.class);
                    url = url + zstqSpDetailGroupEntity.getId();
                    try {
                        // Any exception thrown while filling the views is caught here, so missing
                        // or malformed fields leave the screen partly filled instead of crashing.
                        setData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Must run after zstqSpDetailGroupEntity is set. It seeds the countdown, switches the layout
     * by status, caches the values the group button forwards, loads the images and texts, and
     * finally starts the tick loop.
     */
    public void setData() {
        try {
            // A left_time that cannot be parsed leaves remainingMillis at its earlier value.
            remainingMillis = dateToStamp(zstqSpDetailGroupEntity.getLeft_time());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Status "3" hides the join section and relabels the button to open a new group. Any other
        // status hides the group-ended section instead.
        if (zstqSpDetailGroupEntity.getStatus().equals("3")) {
            add_group_rela.setVisibility(View.GONE);
            groupBt.setText("我也要开个团");
        } else {
            group_end_linear.setVisibility(View.GONE);
        }
        spells_id=""+zstqSpDetailGroupEntity.getId();
        cut_price=zstqSpDetailGroupEntity.getProduct_info().getCut_price();
        count=zstqSpDetailGroupEntity.getProduct_info().getRemain_count();
        // This parse throws if spell_limit is not an integer. That exception ends setData early
        // and is caught in getHttpMessage.
        purchase_quantity=Integer.valueOf(zstqSpDetailGroupEntity.getProduct_info().getSpell_limit());
        spell_limit=zstqSpDetailGroupEntity.getProduct_info().getSpell_limit();
        isspell_products=1;
        // The forwarded price is spell price minus cut price, computed through DoubleTool.sub. For
        // example, 20 and 5 give "15.0" or similar, depending on how sub returns its value.
        price=""+DoubleTool.sub(Double.parseDouble(zstqSpDetailGroupEntity.getProduct_info().getSpell_price()),Double.parseDouble(""+cut_price));
        Glide.with(this).load(zstqSpDetailGroupEntity.getProduct_info().getPic()).error(R.drawable.user_center_head).into(addgroupGoodImage);
        // The first avatar goes in the large head view. This expects at least one participant.
        Glide.with(this).load(zstqSpDetailGroupEntity.getParticipants_avatar().get(0)).error(R.drawable.user_center_head).into(addgoodHeadIV);
        addgroupGoodnameTv.setText("" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        Double d = Double.valueOf(zstqSpDetailGroupEntity.getProduct_info().getSpell_price());
        if (d == null) {
            d = 0.00;
        }
        // Shown with two decimals, so 12.5 is displayed as ¥12.50.
        String result = String.format("%.2f", d);
        priceTv.setText("¥" + result);
        Double price = Double.valueOf(zstqSpDetailGroupEntity.getProduct_info().getPrice());
        if (price == null) {
            price = 0.00;
        }
        String priceresult = String.format("%.2f", price);
        groupPriceTv.setText("¥" + priceresult);
        addgroupPersonnumTv.setText(zstqSpDetailGroupEntity.getProduct_info().getSpell_number() + "人团");
        neadpersonNumTv.setText(zstqSpDetailGroupEntity.getLeft_persons_number() + "人");
        // Avatars after the first are added to the row, so a list of size 4 adds 3 images.
        if (zstqSpDetailGroupEntity.getParticipants_avatar().size() > 1) {
            int length = zstqSpDetailGroupEntity.getParticipants_avatar().size() - 1;
            // Each avatar is a square 77/720 of the screen width, for example about 115 px on a
            // 1080 px wide screen.
            RelativeLayout.LayoutParams imagela = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidthPix(this) * 77 / 720,
                    ScreenUtil.getScreenWidthPix(this) * 77 / 720);
            imagela.setMargins(5, 0, 0, 0);
            // Clearing the row first keeps the avatars from piling up if setData runs more than
            // once.
            hasaddPersonimageLinear.removeAllViews();
            for (int i = 0; i < length; i++) {
                CircleImageView imageView = new CircleImageView(this);
                Glide.with(this).load(zstqSpDetailGroupEntity.getParticipants_avatar().get(i + 1)).error(R.drawable.user_center_head).into(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(imagela);
                hasaddPersonimageLinear.addView(imageView);
            }
        }
        // Starts the countdown one second from now. The first tick then lowers remainingMillis and
        // reschedules itself.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Converts a colon-separated duration into milliseconds, read from the right as seconds,
     * minutes:seconds or hours:minutes:seconds. "45" gives 45,000, "02:05" gives 125,000 and
     * "01:02:05" gives 3,725,000.
     */
    public static int dateToStamp(String s) throws ParseException {
        String[] timelist = s.split(":");
        int returnint = 0;
        // Four or more parts match no case, so 0 is returned. A part that is not a number throws
        // NumberFormatException from Integer.valueOf rather than ParseException.
        switch (timelist.length) {
            case 1:
                returnint = Integer.valueOf(timelist[0]) * 1000;
                break;
            case 2:
                returnint = Integer.valueOf(timelist[0]) * 60 * 1000 + Integer.valueOf(timelist[1]) * 1000;
                break;
            case 3:
                // The arithmetic is done in int, so the result is exact only while the total stays
                // within the int range.
                returnint = Integer.valueOf(timelist[0]) * 60 * 60 * 1000 + Integer.valueOf(timelist[1]) * 60 * 1000 + Integer.valueOf(timelist[2]) * 1000;
                break;
        }
        return returnint;
    }
}
