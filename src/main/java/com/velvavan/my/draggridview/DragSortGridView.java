package com.velvavan.my.draggridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A grid, as tall as all its cells, whose cells can be dragged to a new place while dragging is on
 * (setDragable). DRAG_BY_LONG_CLICK (the model 1) starts a drag with a long press, any other
 * model on touch. A drop moves the item in an adapter that is a DragAdapter.
 */
public class DragSortGridView extends GridView {
    public static final int DRAG_BY_LONG_CLICK = 1;
    private boolean dragable;
    private int dragModel = DRAG_BY_LONG_CLICK;
    private int dragPosition = INVALID_POSITION;
    private View dragView;
    private float downX, downY;

    public interface DragAdapter {
        void onDataModelMove(int from, int to);
    }

    public DragSortGridView(Context context) {
        this(context, null);
    }

    public DragSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (dragable && dragModel == DRAG_BY_LONG_CLICK) {
                startDrag(position);
                return true;
            }
            return false;
        });
    }

    public void setDragModel(int dragModel) {
        this.dragModel = dragModel;
    }

    public void setDragable(boolean dragable) {
        this.dragable = dragable;
        if (!dragable) {
            endDrag();
        }
    }

    private void startDrag(int position) {
        dragPosition = position;
        dragView = getChildAt(position - getFirstVisiblePosition());
        if (dragView != null) {
            dragView.setAlpha(0.6f);
            dragView.setScaleX(1.1f);
            dragView.setScaleY(1.1f);
        }
    }

    private void endDrag() {
        if (dragView != null) {
            dragView.setAlpha(1f);
            dragView.setScaleX(1f);
            dragView.setScaleY(1f);
            dragView.setTranslationX(0);
            dragView.setTranslationY(0);
        }
        dragView = null;
        dragPosition = INVALID_POSITION;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            if (dragable && dragModel != DRAG_BY_LONG_CLICK) {
                int position = pointToPosition((int) downX, (int) downY);
                if (position != INVALID_POSITION) {
                    startDrag(position);
                }
            }
        }
        if (dragPosition == INVALID_POSITION) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (dragView != null) {
                    dragView.setTranslationX(ev.getX() - downX);
                    dragView.setTranslationY(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                int from = dragPosition;
                endDrag();
                ListAdapter adapter = getAdapter();
                if (to != INVALID_POSITION && to != from && adapter instanceof DragAdapter) {
                    ((DragAdapter) adapter).onDataModelMove(from, to);
                    if (adapter instanceof BaseAdapter) {
                        ((BaseAdapter) adapter).notifyDataSetChanged();
                    }
                }
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
