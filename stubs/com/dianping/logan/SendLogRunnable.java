/*
 * Stand-in for com.dianping.logan.SendLogRunnable (the upload hook of the Logan logging library,
 * which no registry reachable here serves). Only the members the sources use.
 */
package com.dianping.logan;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Given one day file at a time by {@link Logan#s}; the subclass sends it and calls
 * {@link #finish()} when done, after which the next file follows.
 */
public abstract class SendLogRunnable implements Runnable {

    /** How long {@link Logan} waits for {@link #finish()} before going on with the next file. */
    private static final long FINISH_WAIT_SECONDS = 60;

    private File logFile;
    private CountDownLatch finished;

    /** Sends {@code logFile}; call {@link #finish()} when the upload is over. */
    public abstract void sendLog(File logFile);

    /** Marks the current file as handled. */
    protected void finish() {
        CountDownLatch latch = finished;
        if (latch != null) {
            latch.countDown();
        }
    }

    @Override
    public void run() {
        File file = logFile;
        if (file != null) {
            sendLog(file);
        }
    }

    /** Runs {@link #sendLog} for {@code file} and waits until it called {@link #finish()}. */
    void sendAndWait(File file) {
        logFile = file;
        finished = new CountDownLatch(1);
        run();
        try {
            finished.await(FINISH_WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
