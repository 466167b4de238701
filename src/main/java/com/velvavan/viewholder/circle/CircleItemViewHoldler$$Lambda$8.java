/*
 * Click listener that keeps a view holder and one feed entry, and on each click forwards the entry
 * and the tapped view to the holder's _lambda$setData$7.
 */
package com.velvavan.viewholder.circle;

import android.view.View;

import com.velvavan.entity.CircleOfFriendsposts;

final class CircleItemViewHoldler$$Lambda$8 implements View.OnClickListener {
    private final CircleItemViewHoldler circleItemViewHoldler;
    private final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;

    private CircleItemViewHoldler$$Lambda$8(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        this.circleItemViewHoldler = circleItemViewHoldler;
        this.feedsBean = feedsBean;
    }

    private static View.OnClickListener get$Lambda(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$8(circleItemViewHoldler, feedsBean);
    }

    public static View.OnClickListener lambdaFactory$(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        // Returns a distinct instance per call. Neither argument is checked, so a null only shows
        // up when onClick runs.
        return new CircleItemViewHoldler$$Lambda$8(circleItemViewHoldler, feedsBean);
    }

    @Override
    public void onClick(View view) {
        // The entry goes first and the view second, matching _lambda$setData$7's parameters.
        this.circleItemViewHoldler._lambda$setData$7(this.feedsBean, view);
    }
}
