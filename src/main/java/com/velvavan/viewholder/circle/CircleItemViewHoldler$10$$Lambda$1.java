/*
 * Holds a CircleItemViewHoldler$10 object and one feed entry for as long as the listener lives, so
 * each likes-list item stays linked to the entry it was made for. The view tapped in the likes
 * list is passed on together with that entry.
 */
package com.velvavan.viewholder.circle;

import android.view.View;

import com.velvavan.adapter.LikesRecycleAdater;
import com.velvavan.entity.CircleOfFriendsposts;

/**
 * Likes item listener made inside CircleItemViewHoldler$10. It keeps that object as outer and
 * sends a tap to its startVoteList.
 */
final class CircleItemViewHoldler$10$$Lambda$1 implements LikesRecycleAdater.OnItemClickListener {
    /**
     * Receives every click, so it must be non-null when onClick runs, because startVoteList is
     * called on it.
     */
    private final CircleItemViewHoldler$10 outer;
    private final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;

    private CircleItemViewHoldler$10$$Lambda$1(CircleItemViewHoldler$10 outer, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        this.outer = outer;
        this.feedsBean = feedsBean;
    }

    private static LikesRecycleAdater.OnItemClickListener get$Lambda(CircleItemViewHoldler$10 outer, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$10$$Lambda$1(outer, feedsBean);
    }

    public static LikesRecycleAdater.OnItemClickListener lambdaFactory$(CircleItemViewHoldler$10 outer, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        // Public factory. Each call builds a separate object, so two listeners made for the same
        // entry are never the same instance.
        return new CircleItemViewHoldler$10$$Lambda$1(outer, feedsBean);
    }

    @Override
    public void onClick(View view) {
        // The argument order is entry, then view, the order startVoteList takes.
        this.outer.startVoteList(this.feedsBean, view);
    }
}
