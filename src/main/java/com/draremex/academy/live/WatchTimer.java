/*
 * Counts seconds of watching on a java.util.Timer background thread and reports the running total
 * to an OnWatchTimeListener every tenth second, alongside join and leave timestamps built from
 * SharedSession's time offset plus the device clock. startTimer starts or restarts counting,
 * pauseTimer and resumeTimer stop and restart it while keeping the count, cancelTimer only stops
 * it, and closeTimer stops it and resets all counters.
 */
package com.draremex.academy.live;

import com.draremex.academy.common.SharedSession;
import com.draremex.academy.common.listener.OnWatchTimeListener;
import com.draremex.academy.utils.Ln;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 已废弃
 */
@Deprecated
public class WatchTimer {

    private OnWatchTimeListener mTimeListener;
    private int mTotalTime = 0;
    private long mLeaveTime = 0;    //离开时间
    private long mJoinTime = 0;  //进入时间
    private Timer mTimer;
    private TimerTask mTimerTask;
    private boolean mIsPause; //是否暂停

    public WatchTimer(long joinTime, int totalTime){
        mJoinTime = joinTime;
        mTotalTime = totalTime;
    }

    public void setTimeListener(OnWatchTimeListener listener){
        mTimeListener = listener;
    }

    /**
     * The leave time is filled lazily on the first read while it is 0, so later reads return that
     * same moment until setLeaveTime or closeTimer changes it.
     */
    public long getLeaveTime() {
        if(mLeaveTime == 0){
            mLeaveTime = SharedSession.getInstance().getTimeOffset() + System.currentTimeMillis();
        }
        return mLeaveTime;
    }

    public void setLeaveTime(long leaveTime) {
        mLeaveTime = leaveTime;
    }

    public long getJoinTime() {
        return mJoinTime;
    }

    public void setJoinTime(long joinTime) {
        mJoinTime = joinTime;
    }
    public int getTotalTime(){
        return mTotalTime;
    }

    /**
     * Earlier timers are cancelled first so only one task counts. The first tick comes 2 s after
     * the call, then one per second; starting from 5, ticks at 2, 3, 4, 5 and 6 s reach 10, so the
     * listener fires at about 6 s.
     */
    public void startTimer(){
        cancelTimer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mTotalTime++;
                if(mTimeListener != null && mTotalTime % 10 == 0){
                    mTimeListener.onWatchTime(mTotalTime);
                }
            }
        };
        mTimer = new Timer();
        mIsPause = false;
        mTimer.schedule(mTimerTask, 2000, 1000);
        // The join time is set only when no positive value exists, so a resume keeps the time of
        // the first start.
        if(mJoinTime <= 0){
            mJoinTime = SharedSession.getInstance().getTimeOffset() + System.currentTimeMillis();
        }
    }

    /**
     * mIsPause blocks a double pause; the count is kept, and the old task is cleared later by
     * startTimer's cancelTimer.
     */
    public void pauseTimer(){
        if(!mIsPause){
            mIsPause = true;
            if(mTimer != null){
                mTimer.cancel();
            }
            Ln.e("pauseTimer mTotalTime = " + mTotalTime);
        }
    }

    /**
     * Resuming goes through startTimer, so it again waits 2 s before the next tick.
     */
    public void resumeTimer(){
        if(mIsPause){
            startTimer();
            Ln.e("resumeTimer mTotalTime = " + mTotalTime);
        }
    }

    public void cancelTimer(){
        if(mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void closeTimer(){
        cancelTimer();
        mTotalTime = 0;
        mLeaveTime = 0;
        mJoinTime = 0;
    }
}
