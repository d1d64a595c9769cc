/*
 * Stand-in for com.jeremyliao.liveeventbus.core.Observable (the channel type of the LiveEventBus
 * library, which no registry reachable here serves). Only the members the sources call.
 */
package com.jeremyliao.liveeventbus.core;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * One named event channel. {@link #observe} sees only events posted after it registered;
 * {@link #observeSticky} also gets the latest event posted before. Delivery runs on the main
 * thread while the owner is at least started (in every state when
 * {@link LiveEventBus.Config#lifecycleObserverAlwaysActive} is on), and stops when it is destroyed.
 */
public class Observable<T> {

    private final MutableLiveData<Event<T>> liveData = new MutableLiveData<>();

    /** Counts posts, so that an observer can tell old events from new ones. */
    private int posted;

    /** The name this channel has on the bus. */
    private final String key;

    public Observable() {
        this(null);
    }

    public Observable(String key) {
        this.key = key;
    }

    /** Sends {@code value} to the observers; from a background thread it is handed to the main one. */
    public void post(T value) {
        Event<T> event;
        synchronized (this) {
            event = new Event<>(++posted, value);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(event);
        } else {
            liveData.postValue(event);
        }
    }

    /** Delivers the events posted from now on. */
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        int seen;
        synchronized (this) {
            seen = posted;
        }
        register(owner, new Forwarder<>(observer, seen));
    }

    /** Delivers the latest event posted so far, if any, and the events posted from now on. */
    public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        register(owner, new Forwarder<>(observer, 0));
    }

    /** Adds the forwarder as the bus settings say: bound to the owner's active states, or always on until destroy. */
    private void register(LifecycleOwner owner, Forwarder<T> forwarder) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        if (LiveEventBus.config().isLifecycleObserverAlwaysActive()) {
            liveData.observeForever(forwarder);
        } else {
            liveData.observe(owner, forwarder);
        }
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    liveData.removeObserver(forwarder);
                    source.getLifecycle().removeObserver(this);
                    clearIfUnused();
                }
            }
        });
    }

    /** With auto clearing on, takes this channel off the bus once nobody observes it. */
    private void clearIfUnused() {
        if (key != null && LiveEventBus.config().isAutoClear() && !liveData.hasObservers()) {
            LiveEventBus.remove(key, this);
        }
    }

    /** A posted value with its number. */
    private static final class Event<T> {
        final int number;
        final T value;

        Event(int number, T value) {
            this.number = number;
            this.value = value;
        }
    }

    /** Passes on the events numbered above the one the observer had seen when it registered. */
    private static final class Forwarder<T> implements Observer<Event<T>> {
        private final Observer<T> observer;
        private int seen;

        Forwarder(Observer<T> observer, int seen) {
            this.observer = observer;
            this.seen = seen;
        }

        @Override
        public void onChanged(Event<T> event) {
            if (event != null && event.number > seen) {
                seen = event.number;
                observer.onChanged(event.value);
            }
        }
    }
}
