package com.bokecc.sdk.mobile.live.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.PendingPost;
import unnamed.Subscription;

/**
 * Stand-in for the CC live SDK's event bus, of which the app's posters use the thread pool, the logger
 * and the delivery of a posted event.
 */
public class CCEventBus {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Logger LOGGER = Logger.getLogger("CCEventBus");

    public ExecutorService getExecutorService() {
        return EXECUTOR;
    }

    public Logger getLogger() {
        return LOGGER;
    }

    /** Delivers a posted event to its subscription and gives the post back to the pool. */
    public void invokeSubscriber(PendingPost pendingPost) {
        Object event = pendingPost.getEvent();
        Subscription subscription = pendingPost.getSubscription();
        PendingPost.release(pendingPost);
        if (subscription == null) {
            return;
        }
        try {
            subscription.invoke(event);
        } catch (InvocationTargetException e) {
            LOGGER.log(Level.SEVERE, "Could not dispatch event: " + event, e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }
}
