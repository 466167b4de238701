/*
 * Fades stack pages by position. For a position in (-1, 0] the page is made visible and its alpha
 * drops linearly from the max toward the min; with the defaults, -0.5 gives 0.5. Every other
 * position gets the max alpha.
 */
package com.velvavan.my;

import android.view.View;

import com.fashare.stack_layout.StackLayout;

public final class MyAlphaTransformer extends StackLayout.PageTransformer {
    private float mMinAlpha = 0.f;
    private float mMaxAlpha = 1.f;

    public MyAlphaTransformer(float minAlpha, float maxAlpha) {
        super();

        mMinAlpha = minAlpha;
        mMaxAlpha = maxAlpha;
    }

    public MyAlphaTransformer() {
        this(0.f, 1.f);
    }

    @Override
    public void transformPage(View view, float position, boolean isSwipeLeft) {
        if (position > -1 && position <= 0) {
            view.setVisibility(View.VISIBLE);
            float diffAlpha = (mMaxAlpha - mMinAlpha) * Math.abs(position);
            view.setAlpha(mMaxAlpha - diffAlpha);
        } else {
            view.setAlpha(mMaxAlpha);
        }
    }
}
