package com.velvavan.my;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * The scrolling tab row: shows the left and right shades while more tabs lie beyond that edge.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
    private View content;
    private ImageView leftImage;
    private ImageView rightImage;
    private int visibleWidth;

    public ColumnHorizontalScrollView(Context context) {
        super(context);
    }

    public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * content is the row of tabs; more (the button after the row) narrows the visible width.
     */
    public void setParam(Activity activity, int screenWidth, View content, ImageView leftImage, ImageView rightImage, View more, View column) {
        this.content = content;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        visibleWidth = screenWidth - (more != null ? more.getWidth() : 0);
        post(this::updateShades);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateShades();
    }

    private void updateShades() {
        if (content == null) {
            return;
        }
        int width = getWidth() > 0 ? getWidth() : visibleWidth;
        if (leftImage != null) {
            leftImage.setVisibility(getScrollX() > 0 ? VISIBLE : GONE);
        }
        if (rightImage != null) {
            rightImage.setVisibility(getScrollX() + width < content.getWidth() ? VISIBLE : GONE);
        }
    }
}
