package com.velvavan.my;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a RecyclerView by space px on every side; with a colour it paints the gaps.
 */
public class RecyclerSpace extends RecyclerView.ItemDecoration {
    private final int space;
    private Paint paint;

    public RecyclerSpace(int space) {
        this.space = space;
    }

    public RecyclerSpace(int space, int color) {
        this(space);
        paint = new Paint();
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft() - space, child.getTop() - space, child.getRight() + space, child.getTop(), paint);
            c.drawRect(child.getLeft() - space, child.getBottom(), child.getRight() + space, child.getBottom() + space, paint);
            c.drawRect(child.getLeft() - space, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
        }
    }
}
