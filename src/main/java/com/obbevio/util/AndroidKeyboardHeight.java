package com.obbevio.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/** 软键盘弹出时把内容区缩到可见高度 */
public class AndroidKeyboardHeight {
    private final View mChildOfContent;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidKeyboardHeight(activity);
    }

    private AndroidKeyboardHeight(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                mChildOfContent.getWindowVisibleDisplayFrame(r);
                int usableHeightNow = r.bottom - r.top;
                if (usableHeightNow != usableHeightPrevious) {
                    int full = mChildOfContent.getRootView().getHeight();
                    int diff = full - usableHeightNow;
                    mChildOfContent.getLayoutParams().height = diff > full / 4 ? full - diff : full;
                    mChildOfContent.requestLayout();
                    usableHeightPrevious = usableHeightNow;
                }
            }
        });
    }
}
