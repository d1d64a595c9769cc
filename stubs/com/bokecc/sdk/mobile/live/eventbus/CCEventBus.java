package com.bokecc.sdk.mobile.live.eventbus;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * Stand-in for the CC live SDK's event bus, of which the app's posters use the thread pool and the
 * logger.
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
}
