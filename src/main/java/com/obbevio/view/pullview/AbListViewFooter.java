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

/**
 * 上拉加载的底部:进度图标和提示文字
 */
public class AbListViewFooter extends LinearLayout {
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_NO = 3;

    private final FrameLayout headImage;
    private final ProgressBar progressBar;
    private final ImageView progressImage;
    private final TextView textView;

    public AbListViewFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        headImage = new FrameLayout(context);
        progressBar = new ProgressBar(context);
        progressImage = new ImageView(context);
        progressImage.setVisibility(GONE);
        headImage.addView(progressBar);
        headImage.addView(progressImage);
        addView(headImage);
        textView = new TextView(context);
        textView.setPadding(pad, 0, 0, 0);
        addView(textView);
        setProgressWH(30);
        setState(STATE_READY);
    }

    public void setState(int state) {
        headImage.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        if (state == STATE_READY) textView.setText("上拉加载更多");
        else if (state == STATE_LOADING) textView.setText("正在加载...");
        else if (state == STATE_NO) textView.setText("没有更多了");
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public ViewGroup getHeadImage() {
        return headImage;
    }

    public void setProgressWH(int wh) {
        int px = (int) (wh * getResources().getDisplayMetrics().density);
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(px, px));
    }

    public void setFooterProgressBarDrawable(Drawable drawable) {
        progressBar.setIndeterminateDrawable(drawable);
    }

    public void setProgressHeader(Drawable drawable) {
        setProgressHeader(drawable, 0, 0);
    }

    public void setProgressHeader(Drawable drawable, int w, int h) {
        progressImage.setImageDrawable(drawable);
        progressImage.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        if (w > 0 && h > 0) progressImage.setLayoutParams(new FrameLayout.LayoutParams(w, h));
    }
}
