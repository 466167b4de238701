/*
 * Click listener that holds a view holder, one feed entry and an OhStringCallbackListener. On
 * click it passes all three, with the tapped view, to the holder's _lambda$setData$11. The
 * callback is supplied at creation, so the holder method receives it without looking it up.
 */
package com.velvavan.viewholder.circle;

import android.view.View;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.velvavan.entity.CircleOfFriendsposts;

final class CircleItemViewHoldler$$Lambda$12 implements View.OnClickListener {
    private final CircleItemViewHoldler circleItemViewHoldler;
    private final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;
    /**
     * This same callback instance is handed over unchanged on every click of this listener.
     */
    private final OhStringCallbackListener ohStringCallbackListener;

    private CircleItemViewHoldler$$Lambda$12(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean, OhStringCallbackListener ohStringCallbackListener) {
        this.circleItemViewHoldler = circleItemViewHoldler;
        this.feedsBean = feedsBean;
        this.ohStringCallbackListener = ohStringCallbackListener;
    }

    private static View.OnClickListener get$Lambda(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean, OhStringCallbackListener ohStringCallbackListener) {
        return new CircleItemViewHoldler$$Lambda$12(circleItemViewHoldler, feedsBean, ohStringCallbackListener);
    }

    public static View.OnClickListener lambdaFactory$(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean, OhStringCallbackListener ohStringCallbackListener) {
        // Builds a new listener per call. The callback argument is stored as a reference to the
        // caller's object.
        return new CircleItemViewHoldler$$Lambda$12(circleItemViewHoldler, feedsBean, ohStringCallbackListener);
    }

    @Override
    public void onClick(View view) {
        // The order is entry, callback, view, matching the parameters of _lambda$setData$11.
        this.circleItemViewHoldler._lambda$setData$11(this.feedsBean, this.ohStringCallbackListener, view);
    }
}
