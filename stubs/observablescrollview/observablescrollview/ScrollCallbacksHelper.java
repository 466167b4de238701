// Stand-in for ObservableScrollView: reports a view's scrolling and touch gestures to its callbacks
package observablescrollview;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

final class ScrollCallbacksHelper {
    final List<ObservableScrollViewCallbacks> callbacks = new ArrayList<>();
    private boolean dragging;
    private boolean firstScroll;
    private int downScrollY;

    void set(ObservableScrollViewCallbacks cb) {
        callbacks.clear();
        add(cb);
    }

    void add(ObservableScrollViewCallbacks cb) {
        if (cb != null && !callbacks.contains(cb)) {
            callbacks.add(cb);
        }
    }

    void scrolled(int scrollY) {
        for (ObservableScrollViewCallbacks cb : new ArrayList<>(callbacks)) {
            cb.onScrollChanged(scrollY, firstScroll, dragging);
        }
        firstScroll = false;
    }

    void touched(MotionEvent ev, int scrollY) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                firstScroll = true;
                downScrollY = scrollY;
                for (ObservableScrollViewCallbacks cb : new ArrayList<>(callbacks)) {
                    cb.onDownMotionEvent();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                ScrollState state = scrollY > downScrollY ? ScrollState.UP : scrollY < downScrollY ? ScrollState.DOWN : ScrollState.STOP;
                for (ObservableScrollViewCallbacks cb : new ArrayList<>(callbacks)) {
                    cb.onUpOrCancelMotionEvent(state);
                }
                break;
        }
    }
}
