/*
 * Counts elapsed seconds on a java.util.Timer that adds one to mTotalTime each second after a
 * one-second delay, and can fire a callback at a chosen second. pauseTimer stops ticking but keeps
 * the count, resumeTimer starts a new timer continuing from it, and closeTimer stops and resets to
 * zero.
 */
package com.draremex.academy.duration;

import com.draremex.academy.utils.Ln;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.functions.Function0;

public class SimpleTimer {
    private TimerTask mTimerTask;
    private Timer     mTimer;
    private int       mTotalTime   = 0;
    private boolean   mIsPause     = false;
    private int       callbackSecond;
    private Function0 function0;

    public int getmTotalTime() {
        return mTotalTime;
    }

    public void startTimer() {
        // Cancelling first keeps repeated starts from leaving two timers adding to the same count.
        cancelTimer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mTotalTime++;
                // Equality fires the callback once, on the timer thread: with setOnCallback(30,
                // cb) it runs on the thirtieth tick, a second of 0 disables it, and a count
                // already past 30 never triggers it.
                if (callbackSecond != 0 && callbackSecond == mTotalTime && function0 != null) {
                    function0.invoke();
                }
            }
        };

        mTimer = new Timer();
        mIsPause = false;
        mTimer.schedule(mTimerTask, 1000,1000);
    }

    public void setOnCallback(int second, Function0 callback) {
        callbackSecond = second;
        function0 = callback;
    }


    public void pauseTimer() {
        if (!mIsPause) {
            mIsPause = true;
            if (mTimer != null) {
                // A cancelled Timer cannot be scheduled again, so resume goes through startTimer
                // to build a new one.
                mTimer.cancel();
            }
            Ln.e("pauseTimer mTotalTime = " + mTotalTime);
        }
    }

    public void resumeTimer() {
        if (mIsPause) {
            startTimer();
            Ln.e("resumeTimer mTotalTime = " + mTotalTime);
        }
    }

    public void cancelTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void closeTimer() {
        cancelTimer();
        mTotalTime = 0;
    }
}
