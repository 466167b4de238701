/*
 * Item-click listener for an AdapterView that holds a view holder, one feed entry, a row listener
 * and a row position. On each item click it forwards those four captured values, followed by all
 * four callback arguments, to the holder's _lambda$setData$10. The holder therefore learns both
 * which feed row the listener belongs to and which cell inside the adapter view was tapped.
 */
package com.velvavan.viewholder.circle;

import android.view.View;
import android.widget.AdapterView;

import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.viewholder.OnCircleItemClickListener;

final class CircleItemViewHoldler$$Lambda$11 implements AdapterView.OnItemClickListener {
    private final CircleItemViewHoldler circleItemViewHoldler;
    private final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;
    private final OnCircleItemClickListener onCircleItemClickListener;
    /**
     * This feed row position is separate from the cell position that onItemClick receives, and
     * both ints are passed on.
     */
    private final int itemPosition;

    private CircleItemViewHoldler$$Lambda$11(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean, OnCircleItemClickListener onCircleItemClickListener, int itemPosition) {
        this.circleItemViewHoldler = circleItemViewHoldler;
        this.feedsBean = feedsBean;
        this.onCircleItemClickListener = onCircleItemClickListener;
        this.itemPosition = itemPosition;
    }

    private static AdapterView.OnItemClickListener get$Lambda(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean, OnCircleItemClickListener onCircleItemClickListener, int itemPosition) {
        return new CircleItemViewHoldler$$Lambda$11(circleItemViewHoldler, feedsBean, onCircleItemClickListener, itemPosition);
    }

    /**
     * The parameter order is holder, entry, listener, position. The row position must be the feed
     * row's index, not a cell index.
     */
    public static AdapterView.OnItemClickListener lambdaFactory$(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean, OnCircleItemClickListener onCircleItemClickListener, int itemPosition) {
        return new CircleItemViewHoldler$$Lambda$11(circleItemViewHoldler, feedsBean, onCircleItemClickListener, itemPosition);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Example: tapping the third cell gives position 2 and the id the adapter reports for it.
        // These come after the captured itemPosition, so the holder must keep the two ints apart.
        this.circleItemViewHoldler._lambda$setData$10(this.feedsBean, this.onCircleItemClickListener, this.itemPosition, adapterView, view, position, id);
    }
}
