package com.velvavan.rxevent.rxbus;

import com.velvavan.rxevent.rxbus.pojo.Msg;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线:post 发出的事件在主线程交给 tObservable 的订阅者
 */
public class RxBus {
    private static volatile RxBus instance;
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) instance = new RxBus();
            }
        }
        return instance;
    }

    /** 发送任意对象 */
    public void post(Object o) {
        bus.onNext(o);
    }

    /** 发送带编号的消息 */
    public void post(int code, Object o) {
        bus.onNext(new Msg(code, o));
    }

    public void post(int code, Object o, Object other) {
        bus.onNext(new Msg(code, o, other));
    }

    public void post(int code, Object o, Object other, Object extra) {
        bus.onNext(new Msg(code, o, other, extra));
    }

    public void send(Msg msg) {
        bus.onNext(msg);
    }

    /** 某类事件 */
    public <T> Observable<T> tObservable(Class<T> eventType) {
        return bus.ofType(eventType).observeOn(AndroidSchedulers.mainThread());
    }

    /** 编号为 code、内容为 eventType 的消息内容 */
    public <T> Observable<T> tObservable(final int code, final Class<T> eventType) {
        return bus.ofType(Msg.class).filter(new Predicate<Msg>() {
            public boolean test(Msg msg) {
                return msg.code == code && eventType.isInstance(msg.object);
            }
        }).map(new Function<Msg, T>() {
            public T apply(Msg msg) {
                return eventType.cast(msg.object);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public void unRegister(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }
}
