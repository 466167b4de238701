package com.velvavan.my;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-size popup: its content view's background covers the rest, and outside taps reach it.
 */
public class MyPopWindows extends PopupWindow {
    public MyPopWindows() {
        this(null);
    }

    public MyPopWindows(View contentView) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }
}
