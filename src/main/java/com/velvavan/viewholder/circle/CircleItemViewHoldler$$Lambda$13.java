/*
 * Click listener that holds a view holder, one feed entry and two OhStringCallbackListener
 * objects. On each click it forwards all of them, plus the tapped view, to the holder's
 * _lambda$setData$12. The two callbacks share a type, so only their place in the argument list
 * tells them apart.
 */
package com.velvavan.viewholder.circle;

import android.view.View;

import com.obbevio.okhttp.OhStringCallbackListener;
import com.velvavan.entity.CircleOfFriendsposts;

final class CircleItemViewHoldler$$Lambda$13 implements View.OnClickListener {
    private final CircleItemViewHoldler circleItemViewHoldler;
    private final CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean;
    private final OhStringCallbackListener ohStringCallbackListener;
    /**
     * Second callback. Because both fields share a type, swapping the two factory arguments still
     * compiles but gives each callback the other's slot in _lambda$setData$12.
     */
    private final OhStringCallbackListener ohStringCallbackListener2;

    private CircleItemViewHoldler$$Lambda$13(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean, OhStringCallbackListener ohStringCallbackListener, OhStringCallbackListener ohStringCallbackListener2) {
        this.circleItemViewHoldler = circleItemViewHoldler;
        this.feedsBean = feedsBean;
        this.ohStringCallbackListener = ohStringCallbackListener;
        this.ohStringCallbackListener2 = ohStringCallbackListener2;
    }

    private static View.OnClickListener get$Lambda(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean, OhStringCallbackListener ohStringCallbackListener, OhStringCallbackListener ohStringCallbackListener2) {
        return new CircleItemViewHoldler$$Lambda$13(circleItemViewHoldler, feedsBean, ohStringCallbackListener, ohStringCallbackListener2);
    }

    public static View.OnClickListener lambdaFactory$(CircleItemViewHoldler circleItemViewHoldler, CircleOfFriendsposts.ResponseBean.FeedsBean feedsBean, OhStringCallbackListener ohStringCallbackListener, OhStringCallbackListener ohStringCallbackListener2) {
        // Returns a fresh instance per call. The callbacks keep the order given here: first, then
        // second.
        return new CircleItemViewHoldler$$Lambda$13(circleItemViewHoldler, feedsBean, ohStringCallbackListener, ohStringCallbackListener2);
    }

    @Override
    public void onClick(View view) {
        // Passes ohStringCallbackListener before ohStringCallbackListener2, mirroring the
        // constructor order, so the holder receives them exactly as the factory got them.
        this.circleItemViewHoldler._lambda$setData$12(this.feedsBean, this.ohStringCallbackListener, this.ohStringCallbackListener2, view);
    }
}
