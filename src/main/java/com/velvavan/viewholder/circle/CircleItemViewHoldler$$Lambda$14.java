/*
 * Click listener that holds a view holder and one feed entry, and on click passes the entry and
 * the tapped view to the holder's _lambda$setData$13.
 */
package com.velvavan.viewholder.circle;

import android.view.View;

import com.velvavan.entity.CircleOfFriendsposts;

final class CircleItemViewHoldler$$Lambda$14 implements View.OnClickListener {
    private final CircleItemViewHoldler circleItemViewHoldler;
    private final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;

    private CircleItemViewHoldler$$Lambda$14(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        this.circleItemViewHoldler = circleItemViewHoldler;
        this.feedsBean = feedsBean;
    }

    private static View.OnClickListener get$Lambda(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$14(circleItemViewHoldler, feedsBean);
    }

    public static View.OnClickListener lambdaFactory$(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        // New instance per call. Two listeners made for the same entry are separate objects that
        // both reach the same holder method.
        return new CircleItemViewHoldler$$Lambda$14(circleItemViewHoldler, feedsBean);
    }

    @Override
    public void onClick(View view) {
        // Needs a non-null holder at click time, since the call is made on it.
        this.circleItemViewHoldler._lambda$setData$13(this.feedsBean, view);
    }
}
