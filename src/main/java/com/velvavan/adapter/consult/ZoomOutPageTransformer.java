package com.velvavan.adapter.consult;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

/**
 * Shrinks the pages beside the current one; the indicator group stays in front of the pages.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private RadioGroup radioGroup;

    public ZoomOutPageTransformer(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }

    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (radioGroup != null) {
            radioGroup.bringToFront();
        }
    }
}
