// Stand-in for StackLayout: shows the first stackCount cards stacked, each lower card smaller and lower
package com.fashare.stack_layout.transformer;

import android.view.View;

import com.fashare.stack_layout.StackLayout;

public class StackPageTransformer extends StackLayout.PageTransformer {
    private final float minScale;
    private final float maxScale;
    private final int stackCount;

    public StackPageTransformer(float minScale, float maxScale, int stackCount) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.stackCount = stackCount;
    }

    @Override
    public void transformPage(View view, float position, boolean isSwipeLeft) {
        float depth = Math.max(0f, position);
        view.setVisibility(depth < stackCount ? View.VISIBLE : View.INVISIBLE);
        float step = stackCount > 1 ? (maxScale - minScale) / (stackCount - 1) : 0f;
        float scale = Math.max(minScale, maxScale - step * depth);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationY(view.getHeight() * (1 - scale) / 2 + depth * view.getHeight() * step / 2);
    }
}
