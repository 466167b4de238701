/*
 * Item-click listener for an AdapterView that holds a row listener and one feed entry. On a click
 * it forwards them, plus the adapter view, clicked cell view, position and id, to the static
 * CircleItemViewHoldler._lambda$setData$2. No holder instance is captured.
 */
package com.velvavan.viewholder.circle;

import android.view.View;
import android.widget.AdapterView;

import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.viewholder.OnCircleItemClickListener;

final class CircleItemViewHoldler$$Lambda$3 implements AdapterView.OnItemClickListener {
    private final OnCircleItemClickListener onCircleItemClickListener;
    private final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;

    private CircleItemViewHoldler$$Lambda$3(OnCircleItemClickListener onCircleItemClickListener, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        this.onCircleItemClickListener = onCircleItemClickListener;
        this.feedsBean = feedsBean;
    }

    private static AdapterView.OnItemClickListener get$Lambda(OnCircleItemClickListener onCircleItemClickListener, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$3(onCircleItemClickListener, feedsBean);
    }

    /**
     * Returns a new instance on each call and validates nothing here.
     */
    public static AdapterView.OnItemClickListener lambdaFactory$(OnCircleItemClickListener onCircleItemClickListener, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$3(onCircleItemClickListener, feedsBean);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // All four callback arguments pass through unchanged, so the static method alone decides
        // what the cell position and id mean.
        CircleItemViewHoldler._lambda$setData$2(this.onCircleItemClickListener, this.feedsBean, adapterView, view, position, id);
    }
}
