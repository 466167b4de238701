/*
 * Singleton RxJava Consumer for the error path: it casts each received item to Throwable and
 * passes it to the activity's static _lambda$afertOp$1; one shared instance.
 */
package com.velvavan.activity;

import io.reactivex.functions.Consumer;


final class ZstqSpDetailActivity$$Lambda$2 implements Consumer {
    private static final ZstqSpDetailActivity$$Lambda$2 instance = new ZstqSpDetailActivity$$Lambda$2();

    private ZstqSpDetailActivity$$Lambda$2() {
    }

    public static Consumer lambdaFactory$() {
        return instance;
    }

    @Override
    public void accept(Object obj) throws Exception {
        ZstqSpDetailActivity._lambda$afertOp$1((Throwable) obj);
    }
}
