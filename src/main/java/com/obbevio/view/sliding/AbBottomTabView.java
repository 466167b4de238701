package com.obbevio.view.sliding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbevio.adapter.AbFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部标签页:上方是各标签的 Fragment,下方一排标签(文字 + 图标),点哪个显示哪个
 */
public class AbBottomTabView extends LinearLayout {
    private final TabViewPager mViewPager;
    private final View mLine;
    private final LinearLayout mTabLayout;
    private final List<TextView> tabItems = new ArrayList<>();
    private final List<Drawable> tabDrawables = new ArrayList<>();
    private int tabTextColor = Color.BLACK;
    private int tabSelectColor = Color.BLACK;
    private int tabTextSize;
    private int tabBackgroundResource;

    public AbBottomTabView(Context context) {
        this(context, null);
    }

    public AbBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mViewPager = new TabViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mLine = new View(context);
        mLine.setBackgroundColor(Color.LTGRAY);
        mLine.setVisibility(GONE);
        addView(mLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mTabLayout = new LinearLayout(context);
        mTabLayout.setOrientation(HORIZONTAL);
        addView(mTabLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    /**
     * 加入标签;drawables 每个标签两张:未选中、选中
     */
    public void addItemViews(List<String> tabTexts, List<Fragment> fragments, List<Drawable> drawables) {
        tabDrawables.clear();
        if (drawables != null) tabDrawables.addAll(drawables);
        mTabLayout.removeAllViews();
        tabItems.clear();
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            if (tabTextSize > 0) tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            if (tabBackgroundResource != 0) tab.setBackgroundResource(tabBackgroundResource);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position, false);
                }
            });
            tabItems.add(tab);
            mTabLayout.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        mViewPager.setAdapter(new AbFragmentPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), fragments));
        mViewPager.setOffscreenPageLimit(Math.max(1, fragments.size()));
        selectTab(0);
    }

    private void selectTab(int selected) {
        for (int i = 0; i < tabItems.size(); i++) {
            TextView tab = tabItems.get(i);
            boolean isSelected = i == selected;
            tab.setSelected(isSelected);
            tab.setTextColor(isSelected ? tabSelectColor : tabTextColor);
            int index = i * 2 + (isSelected ? 1 : 0);
            Drawable d = index < tabDrawables.size() ? tabDrawables.get(index) : null;
            if (d != null) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            tab.setCompoundDrawables(null, d, null, null);
        }
    }

    public LinearLayout getmTabLayout() {
        return mTabLayout;
    }

    /** 是否可左右滑动切换 */
    public void setSlidingEnabled(boolean enabled) {
        mViewPager.slidingEnabled = enabled;
    }

    /** 标签上方的分隔线 */
    public void isShowLine(boolean show) {
        mLine.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTabTextSize(int px) {
        tabTextSize = px;
        for (TextView tab : tabItems) tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public void setTabTextColor(int color) {
        tabTextColor = color;
        selectTab(mViewPager.getCurrentItem());
    }

    public void setTabSelectColor(int color) {
        tabSelectColor = color;
        selectTab(mViewPager.getCurrentItem());
    }

    public void setTabBackgroundResource(int resId) {
        tabBackgroundResource = resId;
        for (TextView tab : tabItems) tab.setBackgroundResource(resId);
    }

    public void setTabLayoutBackgroundResource(int resId) {
        mTabLayout.setBackgroundResource(resId);
    }

    private static class TabViewPager extends ViewPager {
        boolean slidingEnabled = true;

        TabViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return slidingEnabled && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return slidingEnabled && super.onTouchEvent(ev);
        }
    }
}
