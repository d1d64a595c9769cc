/*
 * Creates a new empty concurrent string map each time it is invoked; BaseLiveModel uses the single
 * INSTANCE as the lazy factory for its error-message cache.
 */
package com.draremex.academy.live;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ErrorMsgMapInitializer extends Lambda<ConcurrentHashMap<String, String>> implements Function0<ConcurrentHashMap<String, String>> {

    public static final ErrorMsgMapInitializer INSTANCE = new ErrorMsgMapInitializer();

    @Override
    public final ConcurrentHashMap<String, String> invoke() {
        return new ConcurrentHashMap<>();
    }

    ErrorMsgMapInitializer() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }
}
