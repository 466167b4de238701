package com.velvavan.my;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh that leaves a sideways drag over the banner pager (setViewPager) to the pager.
 */
public class MyPtrFrameLayout extends PtrFrameLayout {
    private final int touchSlop;
    private ViewPager viewPager;
    private float startX, startY;
    private boolean pagerDrag, decided;

    public MyPtrFrameLayout(Context context) {
        this(context, null);
    }

    public MyPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (viewPager == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = e.getX();
                startY = e.getY();
                pagerDrag = false;
                decided = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pagerDrag) {
                    return dispatchTouchEventSupper(e);
                }
                float dx = Math.abs(e.getX() - startX), dy = Math.abs(e.getY() - startY);
                if (!decided && (dx > touchSlop || dy > touchSlop)) {
                    decided = true;
                    pagerDrag = dx > dy;
                    if (pagerDrag) {
                        return dispatchTouchEventSupper(e);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pagerDrag) {
                    pagerDrag = false;
                    return dispatchTouchEventSupper(e);
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }
}
