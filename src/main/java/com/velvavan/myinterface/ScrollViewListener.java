/*
 * Callback for an ObservableScrollView's scroll changes, passing its new and previous x and y
 * offsets.
 */
package com.velvavan.myinterface;

import observablescrollview.ObservableScrollView;

/**
 * ScrollView滑动监听
 */

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);
}
