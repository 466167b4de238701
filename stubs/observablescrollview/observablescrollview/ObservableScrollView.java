// Stand-in for ObservableScrollView: a ScrollView that reports scrolling to its callbacks
package observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private final ScrollCallbacksHelper helper = new ScrollCallbacksHelper();

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        helper.set(callbacks);
    }

    public void addScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        helper.add(callbacks);
    }

    /** Whether the content may be pulled past its ends. */
    public void setViewMove(boolean move) {
        setOverScrollMode(move ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    public int getCurrentScrollY() {
        return getScrollY();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        helper.scrolled(t);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        helper.touched(ev, getScrollY());
        return handled;
    }
}
