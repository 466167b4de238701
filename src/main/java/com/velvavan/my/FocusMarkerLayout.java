package com.velvavan.my;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The camera's focus overlay: focus(x, y) shows a ring at the touch point that shrinks and fades.
 */
public class FocusMarkerLayout extends FrameLayout {
    private final View marker;

    public FocusMarkerLayout(Context context) {
        this(context, null);
    }

    public FocusMarkerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(size / 20, Color.WHITE);
        marker = new View(context);
        marker.setBackground(ring);
        marker.setAlpha(0);
        addView(marker, new LayoutParams(size, size));
    }

    public void focus(float x, float y) {
        marker.setTranslationX(x - marker.getLayoutParams().width / 2f);
        marker.setTranslationY(y - marker.getLayoutParams().height / 2f);
        marker.animate().cancel();
        marker.setAlpha(1);
        marker.setScaleX(1.4f);
        marker.setScaleY(1.4f);
        marker.animate().scaleX(1).scaleY(1).setStartDelay(0).setDuration(300)
                .withEndAction(() -> marker.animate().alpha(0).setStartDelay(700).setDuration(300).start()).start();
    }
}
