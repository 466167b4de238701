package com.velvavan.my;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A scroll view whose first content child is a header; while it scrolls, the listener gets the
 * direction and an alpha (0-255) for how far the header has scrolled away.
 */
public class PullPushLayout extends ScrollView {
    private OnTouchEventMoveListenre listener;

    public interface OnTouchEventMoveListenre {
        void onSlideUp(int mOriginalHeaderHeight, int mHeaderHeight);

        void onSlideDwon(int mOriginalHeaderHeight, int mHeaderHeight);

        void onSlide(int alpha, int mHeaderHeight);
    }

    public PullPushLayout(Context context) {
        super(context);
    }

    public PullPushLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchEventMoveListenre(OnTouchEventMoveListenre listener) {
        this.listener = listener;
    }

    public int getmHeaderHeight() {
        View content = getChildAt(0);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0).getHeight();
        }
        return 0;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        int header = getmHeaderHeight();
        if (t > oldt) {
            listener.onSlideUp(header, header);
        } else if (t < oldt) {
            listener.onSlideDwon(header, header);
        }
        int alpha = header <= 0 ? 255 : Math.min(255, t * 255 / header);
        listener.onSlide(alpha, header);
    }
}
