/*
 * Supplies one shared ThreadPoolExecutor for background Runnables. execute logs and drops the task
 * once the pool is gone or shut down. shutdown discards the singleton, so the next getInstance
 * builds a new pool.
 */
package com.draremex.academy.common;

import com.draremex.academy.utils.Ln;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
    /**
     * 核心线程数3个
     */
    private static final int CORE_POOL_SIZE = 3;
    /**
     * 最大线程数为20
     */
    private static final int MAX_POOL_SIZE = 20;

    /**
     * 线程存活时间30秒
     */
    private static final int KEEP_ALIVE_TIME = 30;

    private ThreadPoolExecutor threadPoolExecutor;

    private static volatile ThreadManager mInstance;

    public static ThreadManager getInstance() {
        if (mInstance == null) {
            synchronized (ThreadManager.class) {
                if (mInstance == null) {
                    mInstance = new ThreadManager();
                }
            }
        }
        return mInstance;
    }

    private ThreadManager() {
        // With 3 core threads and a queue of 10, the 4th to 13th concurrent tasks wait in the
        // queue. Only after that are extra threads started, up to 20. Beyond 20 running and 10
        // queued tasks, the default policy throws RejectedExecutionException. Extra threads end
        // after 30 idle seconds.
        LinkedBlockingQueue<Runnable> request_works = new LinkedBlockingQueue<Runnable>(10);
        threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, request_works);
    }

    public void execute(Runnable runnable) {
        ThreadPoolExecutor executor = threadPoolExecutor;
        if (executor == null || executor.isShutdown()) {
            Ln.e("Thread Manager execute fail");
            return;
        }

        executor.execute(runnable);
    }

    public void shutdown() {
        if (threadPoolExecutor == null || threadPoolExecutor.isShutdown()) {
            return;
        }

        // shutdown lets already queued tasks finish but accepts no new ones.
        threadPoolExecutor.shutdown();
        threadPoolExecutor = null;
        mInstance = null;
    }
}
