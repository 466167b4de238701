/*
 * Keeps a content view above the soft keyboard by padding its bottom by the keyboard height,
 * measured on each global layout of the decor view. enable switches the window to resize mode and
 * registers the listener; disable switches to pan mode and removes that same listener instance, so
 * both must be called on one patch object. An optional RecyListViewOnItemClick receives the height
 * after each layout.
 */
package com.velvavan.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.obbevio.view.sliding.AbBottomTabView;
import com.velvavan.myinterface.RecyListViewOnItemClick;
import com.velvavan.velvavan.R;

public class KeyboardPatch {
    private Activity mActivity;
    private View mDecorView;
    private View mContentView;
    private RecyListViewOnItemClick recyListViewOnItemClick;

    private KeyboardPatch() {
    }

    private KeyboardPatch(Activity activity, View contentView) {
        mActivity = activity;
        mDecorView = activity.getWindow().getDecorView();
        mContentView = contentView;
    }


    private KeyboardPatch(Activity activity, View contentView, RecyListViewOnItemClick recyListViewOnItemClick) {
        mActivity = activity;
        mDecorView = activity.getWindow().getDecorView();
        mContentView = contentView;
        this.recyListViewOnItemClick = recyListViewOnItemClick;

    }
    public static KeyboardPatch patch(Activity activity, View contentView) {
        return new KeyboardPatch(activity, contentView);
    }


    public static KeyboardPatch patch(Activity activity, View contentView, RecyListViewOnItemClick recyListViewOnItemClick) {
        return new KeyboardPatch(activity, contentView, recyListViewOnItemClick);
    }

    public void enable() {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The layout listener is attached only on KitKat (API 19) and later; on older versions
        // only the soft input mode changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    public void disable() {
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            mDecorView.getWindowVisibleDisplayFrame(r);
            int screenHeight = mDecorView.getContext().getResources().getDisplayMetrics().heightPixels;
            // Height is the screen height minus the bottom of the visible frame: with a 1920-pixel
            // screen and a visible bottom of 1100, the keyboard is 820 pixels.
            int keyboardHeight = screenHeight - r.bottom;
            if (mDecorView.findViewById(R.id.mBottomTabView) != null) {
                // When a bottom tab view is in the hierarchy, its tab strip height is subtracted,
                // e.g. 820 - 150 = 670. With the keyboard hidden the result becomes -150, which
                // the else branch treats as hidden.
                keyboardHeight -= ((AbBottomTabView) mDecorView.findViewById(R.id.mBottomTabView)).getmTabLayout().getMeasuredHeight();

            }

            if (keyboardHeight > 0) {
                // Padding is set only when it changes, so an unchanged height requests no new
                // layout; setPadding also zeroes the left, top and right padding.
                if (mContentView.getPaddingBottom() != keyboardHeight) {
                    //软键盘显示的时候
                    mContentView.setPadding(0, 0, 0, keyboardHeight);

                }
            } else {
                if (mContentView.getPaddingBottom() != 0) {
                    //软键盘隐藏的时候
                    mContentView.setPadding(0, 0, 0, 0);
                }
            }
            if (recyListViewOnItemClick != null) {
                // The callback gets the adjusted height, which can be negative as shown above.
                recyListViewOnItemClick.onItemClick(mDecorView, keyboardHeight);
            }
        }
    };


}
