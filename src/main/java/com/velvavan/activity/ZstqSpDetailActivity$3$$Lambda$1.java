/*
 * Consumer bound to one detail-request callback; it casts each emitted item to Long and forwards
 * it to that callback's _lambda$onSuccess$0. The countdown in onSuccess subscribes it to a
 * one-second interval, so each tick arrives here.
 */
package com.velvavan.activity;

import io.reactivex.functions.Consumer;


final class ZstqSpDetailActivity$3$$Lambda$1 implements Consumer {
    private final ZstqSpDetailActivity$3 arg$1;

    private ZstqSpDetailActivity$3$$Lambda$1(ZstqSpDetailActivity$3 callback) {
        this.arg$1 = callback;
    }

    private static Consumer get$Lambda(ZstqSpDetailActivity$3 callback) {
        return new ZstqSpDetailActivity$3$$Lambda$1(callback);
    }

    public static Consumer lambdaFactory$(ZstqSpDetailActivity$3 callback) {
        return new ZstqSpDetailActivity$3$$Lambda$1(callback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        this.arg$1._lambda$onSuccess$0((Long) obj);
    }
}
