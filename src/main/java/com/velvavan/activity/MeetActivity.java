/*
 * Shows a screen with a count of people met today and a countdown to a daily window that runs from
 * 20:00 to 6:00 Shanghai time. onCreate binds views, wires clicks, loads a GIF background,
 * requests the count and starts a one-second tick in which the runnable and handler re-post each
 * other; onDestroy clears the handler queue to stop it. The server count in total_count and the
 * current hour together decide whether the join view opens MeetPersonDetailsActivity. On first
 * window focus either a one-time hint popup or a loading popup appears, each dimming the window,
 * and the tick closes the loading popup half a second later.
 */
package com.velvavan.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.obbevio.util.AbStrUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvavan.http.RequestInfo;
import com.velvavan.velvavan.R;
import com.velvavan.utils.StatusBarUtil;
import com.velvavan.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.title_systembar1)
    View titleSystembar1;
    @Bind(R.id.meet_back_iv)
    ImageView meetBackIv;
    @Bind(R.id.meet_header_left_img)
    ImageView meetHeaderLeftImg;
    @Bind(R.id.meet_num_tv)
    TextView meetNumTv;
    @Bind(R.id.jion_tv)
    TextView jionTv;
    @Bind(R.id.start_time_tv)
    TextView startTimeTv;
    @Bind(R.id.presentation_tv)
    TextView presentationTv;

    /**
     * Set only from a 200 server reply in onSuccess and 0 until then, so the join view just toasts
     * until a positive count has arrived.
     */
    private int total_count;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.activity_meet);

        // Binding has to come before addOnclick and initData, which both use the bound views.
        ButterKnife.bind(this);
        addOnclick();
        initData();

    }

    void initData() {
        // The GIF's source data is cached on disk, so later visits can skip the download.
        Glide.with(this).load(R.drawable.meet_background).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(meetBackIv);
        getData();
        showTime();
    }

    /*runnable 发送一条 what 为 0 的消息*/
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);
        }
    };

    /**
     * Returns the current Shanghai time as two-digit hour and minute strings, e.g. 21:07 gives
     * {"21","07"}; callers parse them with Integer.valueOf, which accepts the leading zero.
     */
    public static String[] getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));//设置北京时区
        Date now = new Date();
        try {
            now = sdf.parse(sdf.format(now));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sdf.format(now).split(":");
    }

    /*handler 每秒刷新一次距离开启时间的倒计时*/
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Re-posting the runnable first keeps the one-second loop going whichever
                    // branch runs below; only onDestroy stops it.
                    handler.postDelayed(runnable, 1000);
                    String[] showtime = getTime();
                    // Hours 6 to 19 are the closed period. Example at 07:45: 20 - 7 - 1 = 12 hours
                    // and 60 - 45 = 15 minutes, shown as 12小时15分, which is the time left until
                    // 20:00.
                    if (Integer.valueOf(showtime[0]) >= 6 && Integer.valueOf(showtime[0]) < 20) {
                        if (Integer.valueOf(showtime[0]) > 0) {
                            startTimeTv.setText("距离开启时间还有" + (20 - Integer.valueOf(showtime[0]) - 1) + "小时" + (60 - Integer.valueOf(showtime[1])) + "分");
                        } else {
                            startTimeTv.setText("距离开启时间还有" + (20 - Integer.valueOf(showtime[0])) + "小时" + (60 - Integer.valueOf(showtime[1])) + "分");
                        }
                        // Message 1231 is sent about half a second after each tick, in both
                        // branches. It closes the loading popup.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(500);
                                    handler.obtainMessage(1231).sendToTarget();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();

                    } else {
                        // From 20:00 to 5:59 the window counts as open, so a fixed notice replaces
                        // the countdown.
                        startTimeTv.setText("限时开启中 (20:00-6:00)");
                        handler.sendEmptyMessageDelayed(1231, 500);
                    }
                    break;
                case 1231:
                    // The loading popup exists only after showProgessDialog has run; on a first
                    // visit the hint popup showed instead and there is nothing to close.
                    if (meetpopwindows != null) {
                        cancleProgessDialog();
                    }
                    break;
            }
        }
    };

    /*在一秒钟之后执行*/
    void showTime() {
        // Starts the tick chain once; from then on each handled message 0 posts the runnable
        // again.
        handler.postDelayed(runnable, 1000);
    }

    void getData() {
        // The reply arrives in meetCountListener, which fills meetNumTv and total_count.
        RequestInfo.getXiangYu(this, meetCountListener);
    }

    OhStringCallbackListener meetCountListener = new OhStringCallbackListener() {

        @Override
        public void onFinish() {
        }

        // Failures are ignored, leaving meetNumTv unchanged and total_count at 0.
        @Override
        public void onFailure(int errorNum, String content, Throwable error) {
        }

        /*
         * 获取今天与你相遇的人数，status 为 200 表示成功
         * */
        @Override
        public void onSuccess(String content) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                // A non-200 status closes the loading popup at once, while a 200 reply leaves
                // closing to the tick handler. A malformed body or missing key is only logged, and
                // total_count keeps its previous value.
                if (jsonObject.getInt("status") == 200) {
                    total_count = jsonObject.getJSONObject("response").getInt("total_count");
                    // A positive count is shown in pink between dark text; zero or a negative
                    // count gives the nobody-yet line.
                    if (total_count > 0) {
                        meetNumTv.setText(Html.fromHtml("<font color='#1b1b1b'>今天已有</font><font color='#ff2c94'>" + total_count + "</font><font color='#1b1b1b'>人与你相遇</font>"));
                    } else {
                        meetNumTv.setText(Html.fromHtml("<font color='#1b1b1b'>今日还没有同学与你相遇"));
                    }
                } else {
                    cancleProgessDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };


    void addOnclick() {
        // The bar view is shown only above API level 21 (LOLLIPOP) and is removed from the layout
        // otherwise.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

            titleSystembar1.setVisibility(View.VISIBLE);
        } else {
            titleSystembar1.setVisibility(View.GONE);
        }
        meetHeaderLeftImg.setOnClickListener(this);
        jionTv.setOnClickListener(this);
        presentationTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.meet_header_left_img:
                finish();
                break;
            case R.id.jion_tv:
                String[] time = getTime();
                // Opening the details screen needs both a positive count and an hour outside 6 to
                // 19. For example, at 21:30 with a count of 3 it opens, and at 10:00 it toasts to
                // wait.
                if (total_count > 0) {
                    if (Integer.valueOf(time[0]) >= 6 && Integer.valueOf(time[0]) < 20) {
                        Tools.showToast(this, "别着急，等开启时间再来吧");
                    } else {
                        startActivity(new Intent(this, MeetPersonDetailsActivity.class));
                    }
                } else {
                    Tools.showToast(this, "多出去走走，期待与Ta的不期而遇");

                }
                break;
            case R.id.presentation_tv:
                showHintPopWindow();
                break;
        }
    }

    private View hintView;
    private PopupWindow hintpopwindows;
    private ImageView meet_closs_iv;
    /**
     * Loaded on the first showProgessDialog call and reused by every later call.
     */
    public Animation operatingAnim;
    private TextView reads_btn;//马上阅读
    private TextView perfect_tv;//完善资料
    /**
     * Makes the first-focus branch below run only once per activity instance.
     */
    private boolean isfirstshow = true;
    private RelativeLayout meet_windows_iv;//弹框
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus&&isfirstshow){
            // On the first visit ("firstshow" still empty) the hint popup shows and the preference
            // is set; later visits show the loading popup.
            if(AbStrUtil.isEmpty(Tools.getSharedPreferencesValues(MeetActivity.this,"firstshow"))){
                showHintPopWindow();
                Tools.setSharedPreferencesValues(MeetActivity.this, "firstshow","firstshow");
            }else{
                showProgessDialog();
            }
            isfirstshow =false;
        }else if(hintpopwindows!=null&&!hintpopwindows.isShowing()){
            backgroundAlpha(1f);
        }
    }

    void showHintPopWindow() {
        // The popup view and its three listeners are built on the first call only; later calls,
        // such as taps on presentationTv, reuse them.
        if (hintpopwindows == null) {
            hintView = LayoutInflater.from(this).inflate(R.layout.meet_popwindows_layout, null);
            meet_closs_iv = (ImageView) hintView.findViewById(R.id.meet_closs_iv);
            reads_btn = (TextView) hintView.findViewById(R.id.reads_btn);
            perfect_tv = (TextView) hintView.findViewById(R.id.perfect_tv);
            meet_windows_iv = (RelativeLayout) hintView.findViewById(R.id.meet_windows_iv);
            perfect_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each of the three dismiss handlers also restores the window alpha that
                    // showHintPopWindow lowered to 0.7.
                    hintpopwindows.dismiss();
                    backgroundAlpha(1f);
                    // UsersSetting is started only after the popup is dismissed and the window is
                    // undimmed.
                    Intent intent=new Intent(MeetActivity.this, UsersSetting.class);
                    startActivity(intent);
                }
            });
            reads_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintpopwindows.dismiss();
                    backgroundAlpha(1f);
                }
            });
            meet_closs_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintpopwindows.dismiss();
                    backgroundAlpha(1f);
                }
            });
            hintpopwindows = new PopupWindow(hintView, this.getWindowManager().getDefaultDisplay().getWidth(), this.getWindowManager().getDefaultDisplay().getHeight());
        }

        hintpopwindows.setBackgroundDrawable(new BitmapDrawable());
        // Dims the activity window behind the popup while meet_windows_iv stays fully opaque.
        backgroundAlpha(0.7f);
        meet_windows_iv.setAlpha(1.0f);
        hintpopwindows.setFocusable(true);
        int xPos = this.getWindowManager().getDefaultDisplay().getWidth() / 2;
        hintpopwindows.showAtLocation((View) findViewById(R.id.meet_layout), Gravity.CENTER, xPos, 0);
    }

    /**
     * Changes the alpha of the whole activity window: 1f is opaque and 0.7f is the dimmed level
     * used while either popup shows.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops queued tick runnables and pending 1231 messages so the loop stops touching views
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private PopupWindow meetpopwindows;
    private View meethintView;
    private ImageView gifImageView;

    /**
     * Builds the loading popup on first use, restarts the loading animation on dialog_pro on every
     * call and dims the window; the handler's 1231 message removes it.
     */
    public void showProgessDialog() {
        if (operatingAnim == null) {
            operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_animation);
        }
        if (meetpopwindows == null) {
            meethintView = LayoutInflater.from(this).inflate(R.layout.dialog_item, null);
            gifImageView = (ImageView) meethintView.findViewById(R.id.dialog_pro);
            meetpopwindows = new PopupWindow(meethintView, this.getWindowManager().getDefaultDisplay().getWidth(), this.getWindowManager().getDefaultDisplay().getHeight());
        }
        gifImageView.startAnimation(operatingAnim);

        meetpopwindows.setBackgroundDrawable(new BitmapDrawable());
        backgroundAlpha(0.7f);
        meetpopwindows.setFocusable(true);
        int xPos = this.getWindowManager().getDefaultDisplay().getWidth() / 2;
        meetpopwindows.showAtLocation((View) findViewById(R.id.meet_layout), Gravity.CENTER, xPos, 0);

    }

    public void cancleProgessDialog() {
        // Does nothing if the popup was never created; otherwise it dismisses the popup and
        // restores full window alpha.
        if (meetpopwindows != null) {
            meetpopwindows.dismiss();
            backgroundAlpha(1f);
        }
    }

}
