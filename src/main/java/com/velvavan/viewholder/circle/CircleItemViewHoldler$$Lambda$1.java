/*
 * Click listener that holds a view holder, a row listener, a position and one feed entry. On each
 * click it passes all four, plus the tapped view, to the holder's _lambda$setData$0. Each factory
 * call gives a separate instance holding the values it was given at that moment.
 */
package com.velvavan.viewholder.circle;

import android.view.View;

import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.viewholder.OnCircleItemClickListener;

final class CircleItemViewHoldler$$Lambda$1 implements View.OnClickListener {
    private final CircleItemViewHoldler circleItemViewHoldler;
    private final OnCircleItemClickListener onCircleItemClickListener;
    /**
     * The position is fixed when the listener is made, so this listener keeps reporting that value
     * until a new listener replaces it.
     */
    private final int itemPosition;
    private final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;

    private CircleItemViewHoldler$$Lambda$1(CircleItemViewHoldler circleItemViewHoldler, OnCircleItemClickListener onCircleItemClickListener, int itemPosition, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        this.circleItemViewHoldler = circleItemViewHoldler;
        this.onCircleItemClickListener = onCircleItemClickListener;
        this.itemPosition = itemPosition;
        this.feedsBean = feedsBean;
    }

    private static View.OnClickListener get$Lambda(CircleItemViewHoldler circleItemViewHoldler, OnCircleItemClickListener onCircleItemClickListener, int itemPosition, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$1(circleItemViewHoldler, onCircleItemClickListener, itemPosition, feedsBean);
    }

    /**
     * Returns a new object on every call and checks no argument for null, so a null holder fails
     * only later, when onClick calls through it.
     */
    public static View.OnClickListener lambdaFactory$(CircleItemViewHoldler circleItemViewHoldler, OnCircleItemClickListener onCircleItemClickListener, int itemPosition, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$1(circleItemViewHoldler, onCircleItemClickListener, itemPosition, feedsBean);
    }

    @Override
    public void onClick(View view) {
        // The argument order must match the holder method's parameters: listener, position, entry,
        // then the clicked view.
        this.circleItemViewHoldler._lambda$setData$0(this.onCircleItemClickListener, this.itemPosition, this.feedsBean, view);
    }
}
