/*
 * Click listener holding an activity, a list and an int at creation; each click passes these three
 * values, together with the clicked view, to the activity's _lambda$setSlider$3. A new listener is
 * built per lambdaFactory$ call, so every slider item can carry its own list and position.
 */
package com.velvavan.activity;

import android.view.View;

import java.util.List;

final class ZstqSpDetailActivity$$Lambda$4 implements View.OnClickListener {
    private final ZstqSpDetailActivity arg$1;
    private final List arg$2;
    private final int arg$3;

    private ZstqSpDetailActivity$$Lambda$4(ZstqSpDetailActivity zstqSpDetailActivity, List list, int i) {
        this.arg$1 = zstqSpDetailActivity;
        this.arg$2 = list;
        this.arg$3 = i;
    }

    private static View.OnClickListener get$Lambda(ZstqSpDetailActivity zstqSpDetailActivity, List list, int i) {
        return new ZstqSpDetailActivity$$Lambda$4(zstqSpDetailActivity, list, i);
    }

    public static View.OnClickListener lambdaFactory$(ZstqSpDetailActivity zstqSpDetailActivity, List list, int i) {
        return new ZstqSpDetailActivity$$Lambda$4(zstqSpDetailActivity, list, i);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$setSlider$3(this.arg$2, this.arg$3, view);
    }
}
