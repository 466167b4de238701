package com.velvavan.my;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the article and topic screens, inside their pull-to-refresh views.
 */
public class MyListView extends ListView {
    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
