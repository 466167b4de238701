// Stand-in for StackLayout: tilts the top card as it is swiped away
package com.fashare.stack_layout.transformer;

import android.view.View;

import com.fashare.stack_layout.StackLayout;

public class AngleTransformer extends StackLayout.PageTransformer {
    private static final float MAX_ANGLE = 15f;

    @Override
    public void transformPage(View view, float position, boolean isSwipeLeft) {
        if (position > -1 && position <= 0) {
            view.setRotation(MAX_ANGLE * -position * (isSwipeLeft ? -1 : 1));
        } else {
            view.setRotation(0);
        }
    }
}
