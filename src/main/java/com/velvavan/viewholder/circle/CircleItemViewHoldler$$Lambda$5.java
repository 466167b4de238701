/*
 * Item-click listener for an AdapterView that carries a row listener and one feed entry but no
 * holder. On each item click it forwards those values, then the adapter view, cell view, position
 * and id, to the static CircleItemViewHoldler._lambda$setData$4.
 */
package com.velvavan.viewholder.circle;

import android.view.View;
import android.widget.AdapterView;

import com.velvavan.entity.CircleOfFriendsposts;
import com.velvavan.viewholder.OnCircleItemClickListener;

final class CircleItemViewHoldler$$Lambda$5 implements AdapterView.OnItemClickListener {
    private final OnCircleItemClickListener onCircleItemClickListener;
    private final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;

    private CircleItemViewHoldler$$Lambda$5(OnCircleItemClickListener onCircleItemClickListener, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        this.onCircleItemClickListener = onCircleItemClickListener;
        this.feedsBean = feedsBean;
    }

    private static AdapterView.OnItemClickListener get$Lambda(OnCircleItemClickListener onCircleItemClickListener, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$5(onCircleItemClickListener, feedsBean);
    }

    /**
     * Each call yields a new listener, and no argument is checked for null at this point.
     */
    public static AdapterView.OnItemClickListener lambdaFactory$(OnCircleItemClickListener onCircleItemClickListener, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$5(onCircleItemClickListener, feedsBean);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The target is static, so this works even with no holder instance. The cell position and
        // id are passed on exactly as received.
        CircleItemViewHoldler._lambda$setData$4(this.onCircleItemClickListener, this.feedsBean, adapterView, view, position, id);
    }
}
