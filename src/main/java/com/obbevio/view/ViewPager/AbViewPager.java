package com.obbevio.view.ViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 页面切换用的 ViewPager
 */
public class AbViewPager extends ViewPager {

    public AbViewPager(Context context) {
        super(context);
    }

    public AbViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
