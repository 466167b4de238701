package com.velvavan.rxevent.helper;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * RxSchedulers.(流程调度器)
 */
public class RxSchedulersHelper {

    /**
     * compose 线程调度器
     */
    public static <T> FlowableTransformer<T, T> io_main() {
        return flowable -> flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}
