/*
 * Click listener that holds a view holder and one feed entry, and on each click sends the entry
 * and the tapped view to the holder's _lambda$setData$6.
 */
package com.velvavan.viewholder.circle;

import android.view.View;

import com.velvavan.entity.CircleOfFriendsposts;

final class CircleItemViewHoldler$$Lambda$7 implements View.OnClickListener {
    private final CircleItemViewHoldler circleItemViewHoldler;
    private final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;

    private CircleItemViewHoldler$$Lambda$7(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        this.circleItemViewHoldler = circleItemViewHoldler;
        this.feedsBean = feedsBean;
    }

    private static View.OnClickListener get$Lambda(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$7(circleItemViewHoldler, feedsBean);
    }

    public static View.OnClickListener lambdaFactory$(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        // Builds a new object on every call. The entry is held by reference for the listener's
        // whole life.
        return new CircleItemViewHoldler$$Lambda$7(circleItemViewHoldler, feedsBean);
    }

    @Override
    public void onClick(View view) {
        // The holder must be non-null here because the method is invoked on it.
        this.circleItemViewHoldler._lambda$setData$6(this.feedsBean, view);
    }
}
