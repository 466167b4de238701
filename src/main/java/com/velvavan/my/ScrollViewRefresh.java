/*
 * Adds pull-to-refresh and load-more behaviour to a scroll view, driven by a header and a footer
 * view that must be supplied through the setters. While the view is at its top, the touch listener
 * pushes the header's top margin down by a third of each finger move. On release, backResh calls
 * top() after one second and then slides the header back to a negative margin equal to its height.
 * Scroll callbacks call bottom() whenever the footer zone is reached, unless loading is flagged.
 * Glide requests resume during moves and pause on other touch actions.
 */
package com.velvavan.my;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import observablescrollview.ObservableScrollView;
import observablescrollview.ObservableScrollViewCallbacks;
import observablescrollview.ScrollState;

public class ScrollViewRefresh extends ObservableScrollView implements ObservableScrollViewCallbacks {

    /**
     * Last ScrollState name seen in onUpOrCancelMotionEvent; stays empty until the first such
     * event.
     */
    private String state = "";
    ReshView resh_header;
    private ReshView resh_buttom;
    /**
     * Changed only through setLoad; while true, onScrollChanged neither shows the footer nor calls
     * bottom().
     */
    private boolean isLoad = false;
    private boolean isShowButtom = true;
    /**
     * Y of the previous ACTION_MOVE; reset to 0 on release, so the first move of a new gesture
     * only records its position.
     */
    int oldY;

    /**
     * Dereferences the footer without a null check, so setResh_buttom must be called first.
     */
    public void setShowButtom(boolean showButtom) {
        isShowButtom = showButtom;
        if (isShowButtom) {
            resh_buttom.setVisibility(VISIBLE);
        } else {
            resh_buttom.setVisibility(GONE);

        }
    }

    public ScrollViewRefresh(Context context) {
        super(context);
        init();

    }

    public ScrollViewRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {

        setScrollViewCallbacks(this);
        setViewMove(false);

        // The listener returns false, so the scroll view still handles each event and scrolls
        // normally.
        setOnTouchListener(onTouchListener);

    }

    // Drags the header down while pulling at the top, then snaps it back on release
    OnTouchListener onTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (resh_header != null) {

                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Glide.with(getContext()).onStart();
                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) resh_header.getLayoutParams();
                    // Example: oldY 200 and event Y 230 give 30, and the margin below grows by 10;
                    // the compound assignment truncates the float back to int.
                    float chang = event.getY() - oldY;

                    // Grows the header only at scroll position 0, only for downward moves over 1
                    // px, and never on the first move after a release, when oldY is 0.
                    if (ScrollViewRefresh.this.getScrollY() == 0 && chang > 1 && oldY > 0) {
                        layoutParams.topMargin += chang / 3;
                        resh_header.setLayoutParams(layoutParams);
                    }
                    oldY = (int) event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    oldY = 0;
                    final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) resh_header.getLayoutParams();
                    // A zero margin refreshes at once; a positive one first eases back to 0 in 100
                    // ms; a negative one slides to minus the header's height, fully hidden,
                    // without refreshing.
                    if (layoutParams.topMargin == 0) {
                        backResh(layoutParams);
                    } else if (layoutParams.topMargin > 0) {
                        ValueAnimator anim = ValueAnimator.ofFloat(layoutParams.topMargin, 0);
                        anim.setDuration(100);
                        anim.addUpdateListener(animation -> {
                            float currentValue = (Float) animation.getAnimatedValue();
                            layoutParams.topMargin = (int) currentValue;
                            resh_header.setLayoutParams(layoutParams);
                            // ValueAnimator's last frame delivers the exact end value, so this
                            // equality is reached once the animation finishes.
                            if (currentValue == 0) {
                                backResh(layoutParams);
                            }
                        });
                        anim.start();
                    } else {
                        ValueAnimator anim = ValueAnimator.ofFloat(layoutParams.topMargin, -resh_header.getHeight());
                        anim.setDuration(100);
                        anim.addUpdateListener(animation -> {
                            float currentValue = (Float) animation.getAnimatedValue();
                            layoutParams.topMargin = (int) currentValue;
                            resh_header.setLayoutParams(layoutParams);
                        });
                        anim.start();
                    }
                } else {
                    // Any other action, such as ACTION_DOWN, pauses Glide requests until the next
                    // move resumes them.
                    Glide.with(getContext()).onStop();
                }
            }

            return false;
        }
    };

    // After a one second delay, notifies the listener and hides the header again
    final void backResh(LinearLayout.LayoutParams layoutParams) {

        // The empty observable emits nothing and only completes after the delay, so all the work
        // is in the completion callback on the main thread.
        Observable observable = Observable.empty()
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(o -> {
        }, throwable -> {
        }, () -> {
            if (onScrollViewRefresh != null) {
                onScrollViewRefresh.top();
            }
            ValueAnimator anim = ValueAnimator.ofFloat(layoutParams.topMargin, -resh_header.getHeight());
            anim.setDuration(100);
            anim.addUpdateListener(animation -> {
                float currentValue = (Float) animation.getAnimatedValue();
                layoutParams.topMargin = (int) currentValue;
                resh_header.setLayoutParams(layoutParams);
            });
            anim.start();
            observable.unsubscribeOn(AndroidSchedulers.mainThread());
        });
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        if (getChildCount() > 0) {
            // At the exact bottom the visible height plus scroll equals the child's height, e.g.
            // 800 + 1200 == 2000 with no padding, and dragging is forced true so a fling that ends
            // there still counts.
            if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {
                dragging = true;
            }
        }
        if (onScrollViewRefresh != null) {
            onScrollViewRefresh.onScrollChanged(scrollY, firstScroll, dragging);
        }
        if (resh_buttom != null && !firstScroll && !isLoad && dragging && isShowButtom) {
            // Example: height 800, child 2000 and footer 100 trigger at scrollY >= 1100; bottom()
            // fires on every qualifying scroll change until the caller sets the load flag.
            if (getHeight() + scrollY >= getChildAt(0).getHeight() - resh_buttom.getHeight()) {
                resh_buttom.setStatus(true);
                resh_buttom.setVisibility(View.VISIBLE);
                if (onScrollViewRefresh != null) {
                    onScrollViewRefresh.bottom();
                }
            }
        }
    }

    // After three seconds, scrolls back so the bottom loading view is hidden
    public void setNoResult() {

        // After three seconds, and only if the view is still inside the footer zone, scrollY
        // animates to child height minus view height minus footer height, e.g. 2000 - 800 - 100 =
        // 1100, leaving the footer just out of sight.
        Observable observable = Observable.empty()
                .delay(3, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(o -> {
        }, throwable -> {
        }, () -> {
            if (getHeight() + getCurrentScrollY() >= getChildAt(0).getHeight() - resh_buttom.getHeight()) {
                ValueAnimator anim = ValueAnimator.ofFloat(getCurrentScrollY(), getChildAt(0).getHeight() - getHeight() - resh_buttom.getHeight());
                anim.setDuration(100);
                anim.addUpdateListener(animation -> {
                    float currentValue = (Float) animation.getAnimatedValue();
                    // Each animated frame posts its scrollTo to the view's message queue instead
                    // of scrolling inside the listener.
                    post(() -> {
                        scrollTo(0, (int) currentValue);

                    });
                });
                anim.start();
            }
            observable.unsubscribeOn(AndroidSchedulers.mainThread());
        });
    }

    /**
     * Requires the header to be set; jumps to the top and opens the header over 100 ms, from
     * margin 0 to its height, then runs the same delayed top() and hide sequence as a manual pull.
     */
    public void Refresh() {

        scrollTo(0, 0);

        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) resh_header.getLayoutParams();
        ValueAnimator anim = ValueAnimator.ofFloat(0, resh_header.getHeight());
        anim.setDuration(100);
        anim.addUpdateListener(animation -> {
            float currentValue = (Float) animation.getAnimatedValue();
            layoutParams.topMargin = (int) currentValue;
            resh_header.setLayoutParams(layoutParams);
            // The float end value equals the int height exactly on the final frame, so backResh
            // runs once per call.
            if (currentValue == resh_header.getHeight()) {
                backResh(layoutParams);
            }
        });
        anim.start();
    }

    /**
     * bottom() signals the footer zone, top() fires one second after a header refresh, and the
     * other two methods relay the scroll callbacks.
     */
    public interface OnScrollViewRefresh {
        void bottom();

        void top();

        void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

        void onUpOrCancelMotionEvent(ScrollState scrollState);
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // A null state is still forwarded to the listener but leaves the stored name unchanged.
        if (scrollState != null)
            state = scrollState.name();
        if (onScrollViewRefresh != null) {
            onScrollViewRefresh.onUpOrCancelMotionEvent(scrollState);
        }
    }


    /**
     * Single optional listener; every call site checks it for null, so leaving it unset just skips
     * notifications.
     */
    private ScrollViewRefresh.OnScrollViewRefresh onScrollViewRefresh;

    public void setOnScrollViewRefresh(ScrollViewRefresh.OnScrollViewRefresh onScrollViewRefresh) {
        this.onScrollViewRefresh = onScrollViewRefresh;
    }

    public ReshView getResh_buttom() {
        return resh_buttom;
    }

    public void setResh_buttom(ReshView resh_buttom) {
        this.resh_buttom = resh_buttom;
    }

    public ReshView getResh_header() {
        return resh_header;
    }

    public void setResh_header(ReshView resh_header) {
        this.resh_header = resh_header;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setLoad(boolean load) {
        isLoad = load;
    }
}
