/*
 * Item-click listener for an AdapterView that keeps a row listener and one feed entry, with no
 * view holder. On each item click it hands those two, followed by the adapter view, cell view,
 * position and id, to the static CircleItemViewHoldler._lambda$setData$3.
 */
package com.velvavan.viewholder.circle;

import android.view.View;
import android.widget.AdapterView;

import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.viewholder.OnCircleItemClickListener;

final class CircleItemViewHoldler$$Lambda$4 implements AdapterView.OnItemClickListener {
    private final OnCircleItemClickListener onCircleItemClickListener;
    private final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;

    private CircleItemViewHoldler$$Lambda$4(OnCircleItemClickListener onCircleItemClickListener, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        this.onCircleItemClickListener = onCircleItemClickListener;
        this.feedsBean = feedsBean;
    }

    private static AdapterView.OnItemClickListener get$Lambda(OnCircleItemClickListener onCircleItemClickListener, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$4(onCircleItemClickListener, feedsBean);
    }

    /**
     * Creates a separate instance each time. Both arguments are stored by reference without any
     * null check.
     */
    public static AdapterView.OnItemClickListener lambdaFactory$(OnCircleItemClickListener onCircleItemClickListener, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$4(onCircleItemClickListener, feedsBean);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The captured values come first and the four callback arguments follow in the order
        // AdapterView supplies them.
        CircleItemViewHoldler._lambda$setData$3(this.onCircleItemClickListener, this.feedsBean, adapterView, view, position, id);
    }
}
