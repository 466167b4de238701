/*
 * Shows one group-buy invitation and lets the user share it. onCreate binds the views, reads the
 * "gotogroup" id and requests the group record. On status 200 it stores the entity, appends its id
 * to the share url, fills the views and starts a countdown that the handler advances once per
 * second. Each onResume also posts message 101 after one second, which opens the share popup. The
 * popup calls back into the share methods, which all read the stored entity and report through the
 * onComplete and onError toasts. onQianfandulin opens a text dialog whose confirm posts the group
 * to the circle endpoint.
 */
package com.velvavan.activity;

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

import com.obbevio.okhttp.OhHttpParams;
import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbAppUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.entity.ObjectEntity;
import com.velvavan.entity.privileged.ZstqSpDetailGroupEntity;
import com.velvavan.http.RequestInfo;
import com.velvavan.my.CircleImageView;
import com.velvavan.my.ShareCircleDialog;
import com.velvavan.popuwind.CircleDetailSharePopuWindows;
import com.velvavan.velvavan.R;
import com.velvavan.utils.ScreenUtil;
import com.velvavan.utils.StatusBarUtil;

import java.text.ParseException;
import java.util.HashMap;

/**
 * 邀您拼团
 */
public class InviteActivity extends AppCompatActivity implements View.OnClickListener,
        CircleDetailSharePopuWindows.OnShareCircleDetaileToListener, PlatformActionListener, ShareCircleDialog.OnShareCircleDialogClickListener {
    @Bind(R.id.content_header_left_img)
    ImageView contentHeaderLeftImg;
    @Bind(R.id.title_name_TV)
    TextView titleNameTV;
    @Bind(R.id.title_systembar)
    RelativeLayout titleSystembar;
    @Bind(R.id.hour)
    TextView hour;
    @Bind(R.id.minute)
    TextView minute;
    @Bind(R.id.seconds)
    TextView seconds;
    @Bind(R.id.good_time_linear)
    LinearLayout goodTimeLinear;
    @Bind(R.id.addgroup_linear)
    LinearLayout addgroupLinear;
    @Bind(R.id.addtime_TV)
    TextView addtimeTV;
    @Bind(R.id.add_group_rela)
    RelativeLayout addGroupRela;
    @Bind(R.id.need_konw_TV)
    TextView needKonwTV;
    @Bind(R.id.user_tv)
    TextView userTv;
    @Bind(R.id.addgood_head_IV)
    CircleImageView addgoodHeadIV;
    @Bind(R.id.sex_image)
    ImageView sexImage;
    @Bind(R.id.hasadd_personimage_linear)
    LinearLayout hasaddPersonimageLinear;
    @Bind(R.id.group_goodname_TV)
    TextView groupGoodnameTV;
    @Bind(R.id.group_name_tv)
    TextView groupNameTv;
    @Bind(R.id.group_num_name_TV)
    TextView groupNumNameTV;
    @Bind(R.id.group_num_tv)
    TextView groupNumTv;
    @Bind(R.id.group_start_time_TV)
    TextView groupStartTimeTV;
    @Bind(R.id.group_start_time)
    TextView groupStartTime;
    @Bind(R.id.group_bt)
    TextView groupBt;
    @Bind(R.id.invite_linear)
    LinearLayout invite_linear;
    /**
     * Filler view above the title bar, visible only on API levels above Lollipop.
     */
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    /**
     * Null until getspells returns status 200. Each share target and onClickListener return early
     * while it is null.
     */
    private ZstqSpDetailGroupEntity zstqSpDetailGroupEntity;
    /**
     * Group id from the intent; it is 0 when the "gotogroup" extra is absent, and it is sent to
     * the server as a string.
     */
    private int id = 0;
    /**
     * Remaining time in milliseconds. setData sets it from left_time, each countdown tick
     * subtracts 1000, and onDestroy zeroes it.
     */
    private long countdownMillis = 0;
    /**
     * Base share link; a successful group response appends the record id, so an id of 57 yields
     * this text followed by "57".
     */
    private String url = "https://www.groupshare.example/privilege/groupshare/";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.inviteactivity);
        ButterKnife.bind(this);
        // The comparison is strictly greater, so API 21 itself hides the view and only 22 and up
        // show it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        // initDate starts the network request; addonclike then attaches the click listeners, and
        // neither waits for the response.
        initDate();
        addonclike();
    }

    void initDate() {
        id = getIntent().getIntExtra("gotogroup", 0);
        getHttpMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new thread starts on every resume, sleeps one second, then posts 101 to the
        // main-thread handler, so each return to this screen opens the share popup again. If the
        // sleep is interrupted, no popup appears.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    handler.obtainMessage(101).sendToTarget();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Created on the main thread, so handleMessage runs there. Message 101 opens the share popup,
     * unless the screen is finishing or destroyed by then; any other what is treated as one
     * countdown tick.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {
                if (!isFinishing() && !(Build.VERSION.SDK_INT >= 17 && isDestroyed())) {
                    new CircleDetailSharePopuWindows(InviteActivity.this, invite_linear, 0,
                            new CircleOfFriendsposts.ResponseBean.FeedsBean(), InviteActivity.this,false);
                }
            } else {
                try {
                    // The value drops before it is shown, so the first display reads left_time
                    // minus one second.
                    countdownMillis = countdownMillis - 1000;
                    // Below one second the fields show zeros and no further tick is queued, which
                    // ends the countdown.
                    if (countdownMillis < 1000) {
                        hour.setText("00");
                        minute.setText("00");
                        seconds.setText("00");
                    } else {
                        // Example: 3722000 ms gives h = 1, then m = 122000 / 60000 = 2, then s =
                        // (122000 - 120000) / 1000 = 2.
                        long h = countdownMillis / 1000 / 60 / 60;
                        long m = (countdownMillis - 1000 * h * 60 * 60) / 1000 / 60;
                        long s = (countdownMillis - 1000 * h * 60 * 60 - 1000 * m * 60) / 1000;
                        // Non-zero parts are shown unpadded, so 5 minutes displays "5"; only a
                        // zero part displays "00".
                        if (h > 0) {
                            hour.setText(h + "");
                        } else {
                            hour.setText("00");
                        }
                        if (m > 0) {
                            minute.setText(m + "");
                        } else {
                            minute.setText("00");
                        }
                        if (s > 0                                                                                     ) {
                            seconds.setText(s + "");
                        } else {
                            seconds.setText("00");
                        }
                        // Inside this branch countdownMillis is at least 1000, so the next tick is
                        // always queued one second later with what = 1.
                        if (countdownMillis >= 1000) {
                            handler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    void addonclike() {
        // Only these two views get listeners, and onClick switches on their ids.
        contentHeaderLeftImg.setOnClickListener(this);
        groupBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.group_bt:
                // Opens the same popup as message 101. The empty FeedsBean is passed along, and
                // the share targets ignore it.
                new CircleDetailSharePopuWindows(this, invite_linear, 0,
                        new CircleOfFriendsposts.ResponseBean.FeedsBean(), this,false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeMessages(1) drops a pending countdown tick. Message 101 is not removed here; the
        // handler checks isFinishing and isDestroyed before acting on it instead.
        countdownMillis = 0;
        handler.removeMessages(1);
    }

    @Override
    public void onWechat(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // Does nothing until the group request succeeds, as zstqSpDetailGroupEntity stays null
        // until then. The feed argument is not used. The other share targets below differ only in
        // the platform.
        if (zstqSpDetailGroupEntity == null) {
            return;
        }
        // The same url fills the title, page and site fields. The text joins the spell price and
        // the product title, the image is the product picture, and the share is sent as
        // SHARE_WEBPAGE.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url); //标题的超链接
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我" + zstqSpDetailGroupEntity.getProduct_info().getSpell_price() + "拼了" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        sp.setImageUrl(zstqSpDetailGroupEntity.getProduct_info().getPic());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // Passing this as the listener routes the result to onComplete, onError or onCancel below.
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(this); // 设置分享事件回调
        // 执行分享
        platform.share(sp);
    }

    @Override
    public void onWechatCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (zstqSpDetailGroupEntity == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url); //标题的超链接
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我" + zstqSpDetailGroupEntity.getProduct_info().getSpell_price() + "拼了" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        sp.setImageUrl(zstqSpDetailGroupEntity.getProduct_info().getPic());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
        platform.setPlatformActionListener(this); // 设置分享事件回调
        // 执行分享
        platform.share(sp);
    }

    @Override
    public void onSinaCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (zstqSpDetailGroupEntity == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url); //标题的超链接
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我" + zstqSpDetailGroupEntity.getProduct_info().getSpell_price() + "拼了" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        sp.setImageUrl(zstqSpDetailGroupEntity.getProduct_info().getPic());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        platform.setPlatformActionListener(this); // 设置分享事件回调
        // 执行分享
        platform.share(sp);
    }

    @Override
    public void onQQFriend(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (zstqSpDetailGroupEntity == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url); //标题的超链接
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我" + zstqSpDetailGroupEntity.getProduct_info().getSpell_price() + "拼了" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        sp.setImageUrl(zstqSpDetailGroupEntity.getProduct_info().getPic());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(this); // 设置分享事件回调
        // 执行分享
        platform.share(sp);
    }

    @Override
    public void onQQCircle(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        if (zstqSpDetailGroupEntity == null) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitleUrl(url); //标题的超链接
        sp.setUrl(url);
        sp.setSiteUrl(url);
        sp.setTitle("邀您拼团");
        sp.setText("我" + zstqSpDetailGroupEntity.getProduct_info().getSpell_price() + "拼了" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        sp.setImageUrl(zstqSpDetailGroupEntity.getProduct_info().getPic());
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform platform = ShareSDK.getPlatform(QZone.NAME);
        platform.setPlatformActionListener(this); // 设置分享事件回调
        // 执行分享
        platform.share(sp);
    }

    /**
     * Report and delete from the popup do nothing on this screen.
     */
    @Override
    public void onReport(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

    }

    @Override
    public void onDelete(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {

    }

    @Override
    public void onQianfandulin(CircleOfFriendsposts.ResponseBean.FeedsBean feed) {
        // Opens the text dialog with empty strings and a blank feed; its confirm button calls back
        // into onClickListener.
        ShareCircleDialog.showDialog(this, "", "", new CircleOfFriendsposts.ResponseBean.FeedsBean(), this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The same toast appears whichever platform finished; the platform and action code are not
        // checked.
        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * A cancelled share shows no message.
     */
    @Override
    public void onCancel(Platform platform, int i) {

    }





    /**
     * Posts the group as a "sharing" entry with the dialog's trimmed text and the record id.
     * Network failure is ignored without any message. Like the share targets, it does nothing
     * until the group request succeeds.
     */
    @Override
    public void onClickListener(final ShareCircleDialog promptDialog) {
        // The keyboard is closed before the null check, so it closes even when nothing is posted.
        AbAppUtil.closeSoftInput(InviteActivity.this, promptDialog.getEditTv());
        if (zstqSpDetailGroupEntity == null) {
            return;
        }
        OhHttpParams ohHttpParams = new OhHttpParams();
        ohHttpParams.put("kind", "sharing");
        // The dialog text is trimmed, and an empty string is still sent.
        ohHttpParams.put("content", promptDialog.getEditTv().getText().toString().trim() + "");
        ohHttpParams.put("share_id", "" + zstqSpDetailGroupEntity.getId());
        RequestInfo.postImCircle(this, ohHttpParams, new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String error_msg, Throwable t) {

            }

            @Override
            public void onSuccess(String content) {
                ObjectEntity objectEntity = JSON.parseObject(content, ObjectEntity.class);
                // Any other status shows the server's message. A null message displays as the text
                // "null" because of the string concatenation.
                if (objectEntity.getStatus() == 200) {
                    Toast.makeText(InviteActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(InviteActivity.this, objectEntity.getMessage()+"",Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onClickDismissListener(ShareCircleDialog promptDialog) {

    }

    void getHttpMessage() {
        // Request failures are ignored, so the screen stays unfilled and the share actions stay
        // inert.
        RequestInfo.getspells(this,id+"",new OhStringCallbackListener() {
            @Override
            public void onFailure(int statusCode, String error_msg, Throwable t) {

            }

            @Override
            public void onSuccess(String content) {
                JSONObject jsonObject = JSON.parseObject(content);
                if(jsonObject.getInteger("status")==200){
                    // The entity is read from response.record, and it is assigned before url and
                    // setData use it.
                    zstqSpDetailGroupEntity = JSON.parseObject(jsonObject.getJSONObject("response")
                            .getJSONObject("record").toJSONString(),ZstqSpDetailGroupEntity.class);
                    url = url + zstqSpDetailGroupEntity.getId();
                    // An exception in setData is caught here. Views filled before it stay filled,
                    // and the countdown does not start if it throws before its last line.
                    try {
                        setData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    void setData() {
        try {
            // If parsing fails, countdownMillis keeps its earlier value, which is 0 on first load.
            countdownMillis = dateToStamp(zstqSpDetailGroupEntity.getLeft_time());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        groupNameTv.setText("" + zstqSpDetailGroupEntity.getProduct_info().getTitle());
        groupNumTv.setText("" + zstqSpDetailGroupEntity.getSpell_identifier());
        groupStartTime.setText("" + zstqSpDetailGroupEntity.getCreated_at());
        // Requires at least one avatar; an empty list throws here, and getHttpMessage catches it.
        // A failed image load shows user_center_head.
        Glide.with(this).load(zstqSpDetailGroupEntity.getParticipants_avatar().get(0)).error(R.drawable.user_center_head)
                .into(addgoodHeadIV);
        // Avatars after the first go into the row, so a list of 4 adds 3 images taken from indexes
        // 1 to 3.
        if (zstqSpDetailGroupEntity.getParticipants_avatar().size() > 1) {
            int length = zstqSpDetailGroupEntity.getParticipants_avatar().size() -1 ;
            // Square side is screen width × 77 / 720 with integer division: 720 px gives 77, 1080
            // px gives 115. All images share this one params object.
            RelativeLayout.LayoutParams imagela = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidthPix(this) * 77 / 720, ScreenUtil.getScreenWidthPix(this) * 77 / 720);
            imagela.setMargins(5, 0, 0, 0);
            // The container is emptied first, so a repeated setData does not stack avatars.
            hasaddPersonimageLinear.removeAllViews();
            for (int i = 0; i < length; i++) {
                CircleImageView imageView = new CircleImageView(this);
                Glide.with(this).load(zstqSpDetailGroupEntity.getParticipants_avatar().get(i+1)).error(R.drawable.user_center_head)
                        .into(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(imagela);
                hasaddPersonimageLinear.addView(imageView);
            }
        }
        // Queues the first countdown tick; what = 1 sends it to the handler's else branch.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Converts "h:m:s", "m:s" or "s" to milliseconds, e.g. "01:02:03" gives 3600000 + 120000 +
     * 3000 = 3723000 and "90" gives 90000. A non-numeric part throws NumberFormatException.
     */
    public static int dateToStamp(String time) throws ParseException {
        String[] timelist = time.split(":");
        int returnint = 0;
        // Four or more colon-separated parts match no case and return 0.
        switch (timelist.length) {
            case 1:
                returnint = Integer.valueOf(timelist[0])*1000;
                break;
            case 2:
                returnint = Integer.valueOf(timelist[0]) * 60 * 1000 + Integer.valueOf(timelist[1])*1000;
                break;
            case 3:
                returnint = Integer.valueOf(timelist[0]) * 60 * 60 * 1000 + Integer.valueOf(timelist[1]) * 60 * 1000 + Integer.valueOf(timelist[2])*1000;
                break;
        }
        return returnint;
    }

}
