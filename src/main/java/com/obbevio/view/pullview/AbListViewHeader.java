package com.obbevio.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新的头部:进度图标、提示文字和上次刷新时间
 */
public class AbListViewHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    private final FrameLayout headImage;
    private final ProgressBar progressBar;
    private final ImageView startImage;
    private final TextView tipsTextview;
    private final TextView headerTimeView;
    private String nowLoading = "正在刷新...";
    private int state = -1;

    public AbListViewHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        headImage = new FrameLayout(context);
        progressBar = new ProgressBar(context);
        startImage = new ImageView(context);
        startImage.setVisibility(GONE);
        headImage.addView(progressBar);
        headImage.addView(startImage);
        addView(headImage, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        tipsTextview = new TextView(context);
        headerTimeView = new TextView(context);
        texts.addView(tipsTextview);
        texts.addView(headerTimeView);
        addView(texts);
        setProgressWH(40);
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        if (this.state == state) return;
        if (state == STATE_NORMAL) {
            tipsTextview.setText("下拉刷新");
        } else if (state == STATE_READY) {
            tipsTextview.setText("松开刷新");
        } else if (state == STATE_REFRESHING) {
            tipsTextview.setText(nowLoading);
        }
        if (this.state == STATE_REFRESHING && state == STATE_NORMAL) {
            headerTimeView.setText("刷新时间：" + new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
        }
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /** 放进度图的容器 */
    public ViewGroup getHeadImage() {
        return headImage;
    }

    public TextView getTipsTextview() {
        return tipsTextview;
    }

    public TextView getHeaderTimeView() {
        return headerTimeView;
    }

    public void setNowLoading(String text) {
        nowLoading = text;
        if (state == STATE_REFRESHING) tipsTextview.setText(text);
    }

    public void setHeaderProgressBarDrawable(Drawable drawable) {
        progressBar.setIndeterminateDrawable(drawable);
    }

    /** 用一张图代替进度条;w、h 为 0 时用进度图的大小 */
    public void setProgressHeader(Drawable drawable, int w, int h) {
        startImage.setImageDrawable(drawable);
        if (w > 0 && h > 0) startImage.setLayoutParams(new FrameLayout.LayoutParams(w, h));
    }

    public void setStartImageview(boolean show) {
        startImage.setVisibility(show ? VISIBLE : GONE);
        progressBar.setVisibility(show ? GONE : VISIBLE);
    }

    public void setProgressWH(int wh) {
        int px = (int) (wh * getResources().getDisplayMetrics().density);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(px, px));
        headImage.setMinimumWidth(px);
        headImage.setMinimumHeight(px);
    }
}
