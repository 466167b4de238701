package com.velvavan.my;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager that leaves vertical scrolling to the enclosing scroll view.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {
    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
