/*
 * Listener for MyGridView.OnTouchBlankPositionListener that holds a view holder and one feed
 * entry. When onTouchBlank is invoked, it passes the entry and the MotionEvent to the holder's
 * _lambda$setData$5.
 */
package com.velvavan.viewholder.circle;

import android.view.MotionEvent;

import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.my.MyGridView;

final class CircleItemViewHoldler$$Lambda$6 implements MyGridView.OnTouchBlankPositionListener {
    private final CircleItemViewHoldler circleItemViewHoldler;
    private final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;

    private CircleItemViewHoldler$$Lambda$6(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        this.circleItemViewHoldler = circleItemViewHoldler;
        this.feedsBean = feedsBean;
    }

    private static MyGridView.OnTouchBlankPositionListener get$Lambda(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$6(circleItemViewHoldler, feedsBean);
    }

    /**
     * New instance per call, tied to the entry given at creation.
     */
    public static MyGridView.OnTouchBlankPositionListener lambdaFactory$(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$6(circleItemViewHoldler, feedsBean);
    }

    @Override
    public void onTouchBlank(MotionEvent motionEvent) {
        // The MotionEvent reference is handed over as received, so the holder gets the same event
        // object the grid passed in.
        this.circleItemViewHoldler._lambda$setData$5(this.feedsBean, motionEvent);
    }
}
