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

    private static final Config CONFIG = new Config();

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
            observable = new Observable<>(key);
            BUS.put(key, observable);
        }
        return observable;
    }

    /** The bus-wide settings; set once at start, read by every channel. */
    public static Config config() {
        return CONFIG;
    }

    /** Drops the channel of {@code key} (when auto clearing is on and its last observer left). */
    public static synchronized void remove(String key, Observable<?> observable) {
        if (BUS.get(key) == observable) {
            BUS.remove(key);
        }
    }

    /** Bus-wide settings. */
    public static final class Config {
        private volatile boolean alwaysActive;
        private volatile boolean autoClear;

        /** {@code true}: observers get events in every lifecycle state until their owner is destroyed. */
        public Config lifecycleObserverAlwaysActive(boolean active) {
            this.alwaysActive = active;
            return this;
        }

        /** {@code true}: a channel is dropped once its last observer is gone. */
        public Config autoClear(boolean clear) {
            this.autoClear = clear;
            return this;
        }

        public boolean isLifecycleObserverAlwaysActive() {
            return alwaysActive;
        }

        public boolean isAutoClear() {
            return autoClear;
        }
    }
}
