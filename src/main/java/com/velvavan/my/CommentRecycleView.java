package com.velvavan.my;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The comment list of the detail screens: a RecyclerView as tall as all its rows, inside their scroll view.
 */
public class CommentRecycleView extends RecyclerView {
    public CommentRecycleView(Context context) {
        super(context);
    }

    public CommentRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
