/*
 * Likes-list item listener that holds a view holder and one feed entry. A click passes the entry
 * and the clicked view to the holder's _lambda$setData$9. Its onClick takes a single View, which
 * matches what LikesRecycleAdater.OnItemClickListener declares.
 */
package com.velvavan.viewholder.circle;

import android.view.View;

import com.velvavan.adapter.LikesRecycleAdater;
import com.velvavan.entity.CircleOfFriendsposts;

final class CircleItemViewHoldler$$Lambda$10 implements LikesRecycleAdater.OnItemClickListener {
    private final CircleItemViewHoldler circleItemViewHoldler;
    private final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;

    private CircleItemViewHoldler$$Lambda$10(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        this.circleItemViewHoldler = circleItemViewHoldler;
        this.feedsBean = feedsBean;
    }

    private static LikesRecycleAdater.OnItemClickListener get$Lambda(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$10(circleItemViewHoldler, feedsBean);
    }

    /**
     * Returns a new instance on each call. The entry is kept by reference, so any later change to
     * that object is what the holder sees at click time.
     */
    public static LikesRecycleAdater.OnItemClickListener lambdaFactory$(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean) {
        return new CircleItemViewHoldler$$Lambda$10(circleItemViewHoldler, feedsBean);
    }

    @Override
    public void onClick(View view) {
        // The holder field is called through here, so it must be non-null when a click arrives.
        this.circleItemViewHoldler._lambda$setData$9(this.feedsBean, view);
    }
}
