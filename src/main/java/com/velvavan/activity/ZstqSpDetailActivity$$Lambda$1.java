/*
 * Singleton RxJava Consumer that hands each received item, unchanged, to the activity's static
 * _lambda$afertOp$0; lambdaFactory$ always returns the same shared instance.
 */
package com.velvavan.activity;

import io.reactivex.functions.Consumer;


final class ZstqSpDetailActivity$$Lambda$1 implements Consumer {
    private static final ZstqSpDetailActivity$$Lambda$1 instance = new ZstqSpDetailActivity$$Lambda$1();

    private ZstqSpDetailActivity$$Lambda$1() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    @Override
    public void accept(Object obj) throws Exception {
        ZstqSpDetailActivity._lambda$afertOp$0(obj);
    }
}
