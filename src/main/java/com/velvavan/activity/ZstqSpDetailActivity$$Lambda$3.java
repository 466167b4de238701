/*
 * RxJava Action bound to a single activity instance: each lambdaFactory$ call builds a new object
 * holding that activity. When run is invoked, it calls the activity's instance method
 * _lambda$afertOp$2. The private get$Lambda builds the same object.
 */
package com.velvavan.activity;

import io.reactivex.functions.Action;


final class ZstqSpDetailActivity$$Lambda$3 implements Action {
    private final ZstqSpDetailActivity arg$1;

    private ZstqSpDetailActivity$$Lambda$3(ZstqSpDetailActivity zstqSpDetailActivity) {
        this.arg$1 = zstqSpDetailActivity;
    }

    private static Action get$Lambda(ZstqSpDetailActivity zstqSpDetailActivity) {
        return new ZstqSpDetailActivity$$Lambda$3(zstqSpDetailActivity);
    }

    public static Action lambdaFactory$(ZstqSpDetailActivity zstqSpDetailActivity) {
        return new ZstqSpDetailActivity$$Lambda$3(zstqSpDetailActivity);
    }

    @Override
    public void run() throws Exception {
        this.arg$1._lambda$afertOp$2();
    }
}
