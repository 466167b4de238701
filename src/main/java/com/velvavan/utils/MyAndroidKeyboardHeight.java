package com.velvavan.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.velvavan.myinterface.RecyListViewOnItemClick;

/**
 * 软键盘弹出时把内容区缩到可见高度,并把键盘高度(减去 offset)报给 listener 的 position
 */
public class MyAndroidKeyboardHeight {
    private final View mChildOfContent;
    private final int offset;
    private final RecyListViewOnItemClick listener;
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        new MyAndroidKeyboardHeight(activity, 0, null);
    }

    public static void assistActivity(Activity activity, View bottomView, RecyListViewOnItemClick listener) {
        new MyAndroidKeyboardHeight(activity, 0, listener);
    }

    public static void assistActivity(Activity activity, int offset, RecyListViewOnItemClick listener) {
        new MyAndroidKeyboardHeight(activity, offset, listener);
    }

    private MyAndroidKeyboardHeight(Activity activity, int offset, RecyListViewOnItemClick listener) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        this.offset = offset;
        this.listener = listener;
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
            if (listener != null) listener.onItemClick(mChildOfContent, heightDifference > usableHeightSansKeyboard / 4 ? Math.max(0, heightDifference - offset) : 0);
        }
    }
}
