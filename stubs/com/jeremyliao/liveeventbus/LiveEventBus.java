/*
 * Stand-in for com.jeremyliao.liveeventbus.LiveEventBus (the LiveEventBus library, which no
 * registry reachable here serves): a message bus keyed by name, built on androidx LiveData.
 * Only the members the sources call, written from the callers.
 */
package com.jeremyliao.liveeventbus;

import com.jeremyliao.liveeventbus.core.Observable;

import java.util.HashMap;
import java.util.Map;

/** One {@link Observable} per event name; senders post to it, lifecycle owners observe it. */
public final class LiveEventBus {

    private static final Map<String, Observable<Object>> BUS = new HashMap<>();

    private LiveEventBus() {
    }

    /** The channel for {@code key}, created on first use. */
    public static synchronized <T> Observable<T> get(String key, Class<T> type) {
        @SuppressWarnings("unchecked")
        Observable<T> observable = (Observable<T>) get(key);
        return observable;
    }

    /** The channel for {@code key}, created on first use. */
    public static synchronized Observable<Object> get(String key) {
        Observable<Object> observable = BUS.get(key);
        if (observable == null) {
            observable = new Observable<>();
            BUS.put(key, observable);
        }
        return observable;
    }
}
