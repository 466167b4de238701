/*
 * Click listener that holds only a row listener and one feed entry, with no view holder. On click
 * it calls the static CircleItemViewHoldler._lambda$setData$1 with both values and the tapped
 * view.
 */
package com.velvavan.viewholder.circle;

import android.view.View;

import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.viewholder.OnCircleItemClickListener;

final class CircleItemViewHoldler$$Lambda$2 implements View.OnClickListener {
    /**
     * No holder reference is kept, so this listener does not keep any CircleItemViewHoldler
     * instance reachable.
     */
    private final OnCircleItemClickListener onCircleItemClickListener;
    private final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;

    private CircleItemViewHoldler$$Lambda$2(OnCircleItemClickListener onCircleItemClickListener, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        this.onCircleItemClickListener = onCircleItemClickListener;
        this.feedsBean = feedsBean;
    }

    private static View.OnClickListener get$Lambda(OnCircleItemClickListener onCircleItemClickListener, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$2(onCircleItemClickListener, feedsBean);
    }

    public static View.OnClickListener lambdaFactory$(OnCircleItemClickListener onCircleItemClickListener, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$2(onCircleItemClickListener, feedsBean);
    }

    @Override
    public void onClick(View view) {
        // A static call, so it works without a holder instance. Arguments go in as listener,
        // entry, view.
        CircleItemViewHoldler._lambda$setData$1(this.onCircleItemClickListener, this.feedsBean, view);
    }
}
