package com.obbevio.view.sample;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 放在可滚动容器里的 ViewPager;jsHeight 时高度按最高的页面计算
 */
public class AbInnerViewPager extends ViewPager {
    private boolean jsHeight;

    public AbInnerViewPager(Context context) {
        super(context);
    }

    public AbInnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJsHeight(boolean jsHeight) {
        this.jsHeight = jsHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (jsHeight) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
