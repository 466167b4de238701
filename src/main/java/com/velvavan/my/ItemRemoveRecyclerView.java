package com.velvavan.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A RecyclerView whose rows slide left to uncover their delete view (the id given to
 * setItem_delete, laid out after the row's content); tapping it calls the listener.
 */
public class ItemRemoveRecyclerView extends RecyclerView {
    private final int touchSlop;
    private int item_delete;
    private OnItemDeleteListener mListener;
    private View openItem;
    private View touchItem;
    private float downX, downY;
    private boolean sliding;

    public interface OnItemDeleteListener {
        void onDelete(View view, int position);
    }

    public ItemRemoveRecyclerView(Context context) {
        this(context, null);
    }

    public ItemRemoveRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItem_delete(int item_delete) {
        this.item_delete = item_delete;
    }

    public void setmListener(OnItemDeleteListener mListener) {
        this.mListener = mListener;
    }

    private int deleteWidth(View item) {
        View delete = item.findViewById(item_delete);
        return delete == null ? 0 : delete.getWidth();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            sliding = false;
            touchItem = findChildViewUnder(e.getX(), e.getY());
            if (openItem != null && openItem != touchItem) {
                openItem.scrollTo(0, 0);
                openItem = null;
            }
        } else if (e.getAction() == MotionEvent.ACTION_UP && !sliding && touchItem != null && touchItem == openItem) {
            View delete = touchItem.findViewById(item_delete);
            if (delete != null && e.getX() >= touchItem.getRight() - delete.getWidth()) {
                int position = getChildAdapterPosition(touchItem);
                touchItem.scrollTo(0, 0);
                openItem = null;
                if (mListener != null && position != NO_POSITION) {
                    mListener.onDelete(delete, position);
                }
                e.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.dispatchTouchEvent(e);
    }

    private boolean startsSlide(MotionEvent e) {
        if (!sliding && e.getAction() == MotionEvent.ACTION_MOVE && touchItem != null
                && Math.abs(e.getX() - downX) > touchSlop && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
            sliding = true;
        }
        return sliding;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return startsSlide(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!startsSlide(e)) {
            return super.onTouchEvent(e);
        }
        int max = deleteWidth(touchItem);
        int base = touchItem == openItem ? max : 0;
        int x = (int) Math.max(0, Math.min(max, base + downX - e.getX()));
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                touchItem.scrollTo(x, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = max > 0 && x > max / 2;
                touchItem.scrollTo(open ? max : 0, 0);
                openItem = open ? touchItem : null;
                sliding = false;
                break;
        }
        return true;
    }
}
