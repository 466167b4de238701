/*
 * A LinearLayout that only adds a boolean isnInterceptTouch flag, false by default, which other
 * code sets and reads through the getter and setter.
 */
package com.velvavan.my;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MyTouchLinearLayout extends LinearLayout {
    private boolean isnInterceptTouch=false;

    public MyTouchLinearLayout(Context context) {
        super(context);
    }

    public MyTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isIsnInterceptTouch() {
        return isnInterceptTouch;
    }

    public void setIsnInterceptTouch(boolean isnInterceptTouch) {
        this.isnInterceptTouch = isnInterceptTouch;
    }
}
