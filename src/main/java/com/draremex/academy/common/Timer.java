/*
 * Runs a repeating one-second tick on an Android Handler and reports each tick to an optional
 * listener. start posts a runnable that reposts itself after each tick, and stop or forceStop
 * takes it off the handler's queue.
 */
package com.draremex.academy.common;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class Timer {

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the Timer, so ticks
     * and listener calls run on that thread.
     */
    private Handler handler = new Handler();

    private TimerRunnable runnable;

    private boolean isRunning;

    private OnTimeListener onTimeListener;

    public Timer() {
        runnable = new TimerRunnable(this);
    }

    public void start() {
        if (runnable != null) {
            // Removing first keeps a repeated start from queueing a second chain of ticks; the
            // first tick fires at once, not after a second.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
            isRunning = true;
        }
    }

    public void stop() {
        if (isRunning && runnable != null) {
            handler.removeCallbacks(runnable);
            isRunning = false;
        }
    }

    public void forceStop() {
        // Clears every callback and message on this handler, and leaves isRunning unchanged.
        handler.removeCallbacksAndMessages(null);
    }

    public void setOnTimeListener(OnTimeListener onTimeListener) {
        this.onTimeListener = onTimeListener;
    }

    static class TimerRunnable implements Runnable {
        /**
         * Held weakly so the queued runnable does not keep the Timer reachable; once the Timer is
         * collected, the next run returns and the chain ends.
         */
        private WeakReference<Timer> weakRef;

        TimerRunnable(Timer timer) {
            weakRef = new WeakReference<>(timer);
        }

        @Override
        public void run() {
            Timer timer = weakRef.get();
            if (timer == null) {
                return;
            }

            if (timer.onTimeListener != null) {
                timer.onTimeListener.onPerSecond();
            }
            // The next tick is scheduled after the listener returns, so the spacing is one second
            // plus the listener's run time.
            timer.handler.postDelayed(this, 1000);
        }
    }

    public interface OnTimeListener {
        void onPerSecond();
    }
}
