package com.growingio.eventcenter.bus;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Stand-in for the GrowingIO SDK's internal event bus, on which screens register for the SDK's own
 * events. The stand-in SDK sends no events, so it only keeps the set of registered subscribers.
 */
public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    private final Set<Object> subscribers = Collections.synchronizedSet(
            Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }
}
