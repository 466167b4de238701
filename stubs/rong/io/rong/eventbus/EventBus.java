// Stand-in for the IM SDK's event bus: delivers a posted object to each registered subscriber's
// onEventMainThread method taking that object's type, on the main thread; a failing
// subscriber is logged and the others still get the event.
package io.rong.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final List<Object> subscribers = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public synchronized void reset() {
        subscribers.clear();
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            main.post(() -> deliver(event));
        }
    }

    private void deliver(Object event) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object subscriber : targets) {
            if (!isRegistered(subscriber)) {
                continue;
            }
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (method.getName().equals("onEventMainThread") && params.length == 1 && params[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        Log.e("EventBus", "Could not dispatch event " + event.getClass() + " to " + subscriber.getClass(),
                                e instanceof InvocationTargetException ? e.getCause() : e);
                    }
                }
            }
        }
    }
}
