package com.obbevio.view.sliding;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obbevio.adapter.AbViewPagerAdapter;
import com.obbevio.view.ViewPager.AbViewPager;
import com.obbevio.view.ViewPager.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图:addView 加入的页面自动轮流显示,下方圆点标出当前页,点击页面回调位置
 */
public class SlidBar extends LinearLayout {
    private final AbViewPager viewPager;
    private final CirclePageIndicator indicator;
    private final List<View> pages = new ArrayList<>();
    private final AbViewPagerAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int time = 3000;
    private boolean playing;
    private AbOnItemClickListener onItemClickListener;

    public interface AbOnItemClickListener {
        void onClick(int position);
    }

    private final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            if (pages.size() > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
            handler.postDelayed(this, time);
        }
    };

    public SlidBar(Context context) {
        this(context, null);
    }

    public SlidBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        FrameLayout frame = new FrameLayout(context);
        viewPager = new AbViewPager(context);
        adapter = new AbViewPagerAdapter(context, pages);
        viewPager.setAdapter(adapter);
        frame.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new CirclePageIndicator(context);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        indicator.setViewPager(viewPager);
        super.addView(frame, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 加入一页 */
    @Override
    public void addView(View child) {
        final int position = pages.size();
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onClick(position);
            }
        });
        pages.add(child);
        adapter.notifyDataSetChanged();
        indicator.requestLayout();
        indicator.invalidate();
    }

    public void addViews(ArrayList<View> views) {
        for (View view : views) addView(view);
    }

    /** 清空所有页 */
    @Override
    public void removeAllViews() {
        pages.clear();
        adapter.notifyDataSetChanged();
        indicator.requestLayout();
        indicator.invalidate();
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void startPlay() {
        stopPlay();
        playing = true;
        handler.postDelayed(playRunnable, time);
    }

    public void stopPlay() {
        playing = false;
        handler.removeCallbacks(playRunnable);
    }

    /** 隐藏圆点 */
    public void hintIndex() {
        indicator.setVisibility(GONE);
    }

    public void setNavHorizontalGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | gravity;
        indicator.setLayoutParams(lp);
    }

    public void setOnItemClickListener(AbOnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public AbViewPager getViewPager() {
        return viewPager;
    }

    public CirclePageIndicator getCirclePageIndicator() {
        return indicator;
    }

    /** 高度未定时按宽度的 2/5 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && MeasureSpec.getSize(widthMeasureSpec) > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 2 / 5, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlay();
    }
}
