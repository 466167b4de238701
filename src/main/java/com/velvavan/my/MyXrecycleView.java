package com.velvavan.my;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The refreshing list of a person's circle posts.
 */
public class MyXrecycleView extends XRecyclerView {
    public MyXrecycleView(Context context) {
        super(context);
    }

    public MyXrecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
