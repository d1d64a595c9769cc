/*
 * Holds one process-wide single-thread executor, so runnables passed to runSingleIoThread run one
 * at a time, in submission order, off the caller's thread.
 */
package com.draremex.academy.duration;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class AppExecutorsKt {
    private static final ExecutorService IO_SINGLE_EXECUTOR = Executors.newSingleThreadExecutor();

    public static final void runSingleIoThread(Runnable runnable) {
        Intrinsics.checkParameterIsNotNull(runnable, "runnable");
        IO_SINGLE_EXECUTOR.execute(runnable);
    }
}
