/*
 * Measures how long a viewer watches by counting one tick per second on a single scheduled thread
 * and reporting segments to an OnWatchTimeListener. startTimer records the start point and the
 * shifted wall-clock start. The tick then adds to totalTime while not paused and reports on the
 * first tick, on every tenth tick, or while the segment is still marked new. When a segment
 * reaches 180 (position span in playback, ticks otherwise), it is closed and a new one begins at
 * the last reported position. updateCurrentProgress supplies the position, pause and resume gate
 * the tick, stopTimer reports a final segment and resets state, and cancelTimer or onDestroy shut
 * the thread down.
 */
package com.draremex.academy.duration

import com.draremex.academy.common.SharedSession
import com.draremex.academy.duration.db.bean.DurationRecordBean
import com.draremex.academy.error.ErrorReport
import com.draremex.academy.utils.Ln
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class WatchTimer @JvmOverloads constructor(currentPoint: Int = 0) {

    private var currentPoint = 0
    var startPoint = 0                          // 开始时间点
    private var endPoint = 0
    private var startTime = 0L
    private var endTime = 0L
    var totalTime = 0
    @Volatile
    private var mIsTiming = false               // 是否正在计时
    @Volatile
    private var mIsPause = false
    private var executorService: ScheduledExecutorService? = null
    private var mTimeListener: OnWatchTimeListener? = null
    private val MINUTES_3 = 3 * 60

    private var mIsCreate = true
    /**
     * This offset is added to System.currentTimeMillis for every start and end time, so reported
     * times follow the session clock, not the raw device clock.
     */
    private var mTimeOffset = SharedSession.getInstance().timeOffset

    private val adjustedEndTime: Long
        get() {
            // 与startTime相差不足1秒时多加1秒
            val endTime = System.currentTimeMillis() + mTimeOffset
            // When less than a second has passed, one second is added. A segment stopped 400 ms
            // after a start of 5000 reports 6400, which passes the 1000 ms check in isValidRecord.
            return if (endTime > 0 && startTime > 0 && endTime - startTime < 1000L) endTime + 1000L else endTime
        }
    var isPlayBack: Boolean = false
    var durationRecordBean: DurationRecordBean? = null

    fun setTimeListener(listener: OnWatchTimeListener) {
        mTimeListener = listener
    }

    /**
     * 是否可保存的开播记录
     */
    private val isValidRecord: Boolean
        get() {
            log()
            // Playback needs the position to have moved more than 3 from startPoint, and live
            // needs more than 3 ticks. Both also need a positive start time, so nothing is
            // reported once closeTimer has zeroed startTime.
            return if (isPlayBack) startTime > 0 && adjustedEndTime > 0 && endPoint - startPoint > 3 && adjustedEndTime - startTime >= 1000
            else startTime > 0 && adjustedEndTime > 0 && adjustedEndTime - startTime >= 1000 && totalTime > 3
        }


    /**
     * 开始计时
     */
    fun startTimer(point: Int = 0) {
        startTimer(point, true)
    }

    private fun startTimer(point: Int, isCreate: Boolean) {
        Ln.e("WatchTimer::startTimer")
        try {
            // A second start while timing changes nothing. closeTimer clears the flag so the next
            // start can run.
            if (mIsTiming) {
                Ln.e("watch timer startTimer mIsTiming is $mIsTiming")
                return
            } else {
                mIsTiming = true
            }
            mIsPause = false
            Ln.e("watch timer startTimer")

            mIsCreate = isCreate
            startPoint = point
            // The value is kept when already set. closeTimer zeroes it, so each new segment gets a
            // fresh start time.
            if (startTime <= 0L) {
                startTime = System.currentTimeMillis() + mTimeOffset
            }
            // The executor is built once and outlives stop and restart. Later starts reuse the
            // running task, which counts again because mIsPause is now false.
            if (executorService == null) {
                executorService = Executors.newScheduledThreadPool(1)
                executorService?.scheduleAtFixedRate({
                    synchronized(this@WatchTimer) {
                    if (!mIsPause) {
                        totalTime += 1
                        // Reports on tick 1, on ticks 10, 20, 30 and so on, and on every tick
                        // while mIsCreate is still true. It stays true until a valid record has
                        // been sent.
                        if (totalTime % LISTENER_TIMES == 0 || totalTime == 1 || mIsCreate) {
                            // 排除伪播放记录和播放时间太短的记录
                            if (isValidRecord) {
                                Ln.e("watch timer startTimer totalTime is $totalTime")
                                synchronized(this@WatchTimer) {
                                    val duration = if (isPlayBack) endPoint - startPoint else totalTime
                                    // For example, live from startPoint 0: tick 180 is a multiple
                                    // of 10, so restartTimer sends the finished segment and opens
                                    // a new one at endPoint. restartTimer runs on this thread
                                    // while it holds the monitor, which is reentrant.
                                    if (duration >= MINUTES_3) {
                                        restartTimer(endPoint, -1f)
                                    } else {
                                        if (mTimeListener != null) {
                                            mTimeListener?.onTimerOutput(startPoint,
                                                    if (isPlayBack) endPoint else startPoint + totalTime,
                                                    startTime, adjustedEndTime,
                                                    -1f, false, mIsCreate)
                                        }
                                        mIsCreate = false
                                    }
                                }
                            }
                        }
                    }
                    }
                }, 1000, 1000, TimeUnit.MILLISECONDS)
            }
        } catch (exception: Exception) {
            ErrorReport.getInstance().errorReport(-1, "watchTimerKt.startTimer()方法:" + exception.message)
        }

    }

    /**
     * 计时线程运行暂停
     */
    fun pauseTimer() {
        Ln.e("WatchTimer::pauseTimer")
        try {
            // This only gates the tick. The executor keeps firing, but totalTime stops growing.
            synchronized(this) { mIsPause = true }
        } catch (exception: Exception) {
            ErrorReport.getInstance().errorReport(-1, "watchTimerKt.restartTimer()方法:" + exception.message)
        }

    }

    /**
     * 计时线程恢复运行
     */
    fun resumeTimer() {
        Ln.e("WatchTimer::resumeTimer")
        try {
            synchronized(this) { mIsPause = false }
        } catch (exception: Exception) {
            ErrorReport.getInstance().errorReport(-1, "watchTimerKt.restartTimer()方法:" + exception.message)
        }

    }

    fun stopTimer() {
        Ln.e("WatchTimer::stopTimer")
        try {
            synchronized(this) {
                Ln.e("watch timer stopTimer")
                Ln.e("watch timer isValidRecord is $isValidRecord")
                Ln.e("watch timer startPoint is $startPoint")
                Ln.e("watch timer stopTimer endPoint is ${if (isPlayBack) endPoint else startPoint + totalTime}")
                Ln.e("watch timer startTime is $startTime")
                Ln.e("watch timer endTime is $adjustedEndTime")
                // The final output passes true here, where periodic ticks pass false.
                if (isValidRecord) {
                    if (mTimeListener != null) {
                        mTimeListener?.onTimerOutput(startPoint,
                                if (isPlayBack) endPoint else startPoint + totalTime,
                                startTime, adjustedEndTime, -1f, true, mIsCreate)
                    }
                }
                // The tick stays scheduled but idle. startTimer clears the pause, and cancelTimer
                // ends the thread.
                mIsPause = true
                closeTimer()
                mIsCreate = true
            }
        } catch (exception: Exception) {
            ErrorReport.getInstance().errorReport(-1, "watchTimerKt.stopTimer()方法:" + exception.message)
        }

    }

    fun restartTimer(point: Int = -1, playRatio: Float) {
        Ln.e("WatchTimer::restartTimer")
        try {
            synchronized(this) {
                // Saved first because closeTimer zeroes endPoint. With point -1, the new segment
                // continues from this position.
                val lastEndPoint = endPoint
                Ln.e("watch timer restartTimer")
                Ln.e("watch timer isValidRecord is $isValidRecord")
                Ln.e("watch timer startPoint is $startPoint")
                Ln.e("watch timer restartTimer endPoint is $endPoint")
                Ln.e("watch timer startTime is $startTime")
                Ln.e("watch timer endTime is $adjustedEndTime")
                if (isValidRecord) {
                    if (mTimeListener != null) {
                        mTimeListener?.onTimerOutput(startPoint,
                                if (isPlayBack) endPoint else startPoint + totalTime,
                                startTime, adjustedEndTime, playRatio, true, mIsCreate)
                    }
                }
                closeTimer()
                mIsCreate = true
                if (point == -1) {
                    startTimer(lastEndPoint)
                } else {
                    Ln.e("watch timer startPoint is $point")
                    startTimer(point)
                }
            }
        } catch (exception: Exception) {
            ErrorReport.getInstance().errorReport(-1, "watchTimerKt.restartTimer()方法:" + exception.message)
        }

    }


    fun cancelTimer() {
        Ln.e("watch timer cancelTimer ..... ")
        // Not synchronized. shutdownNow interrupts the tick thread, and clearing the field lets
        // the next startTimer create a new executor.
        if (executorService != null && !executorService!!.isTerminated) {
            Ln.e("watch timer cancelTimer shutdown ")
            executorService?.shutdownNow()
            executorService = null
        }
    }

    private fun closeTimer() {
        totalTime = 0
        endTime = 0
        startTime = 0
        startPoint = 0
        endPoint = 0
        currentPoint = 0
        mIsTiming = false
    }

    private fun log() {
        Ln.e("isValidRecord startTime = $startTime")
        Ln.e("isValidRecord endTime = $adjustedEndTime")
        Ln.e("isValidRecord startPoint = $startPoint")
        Ln.e("isValidRecord endPoint = $endPoint")
        Ln.e("isValidRecord totalTime = $totalTime")
    }

    fun updateCurrentProgress(point: Int) {
        try {
            synchronized(this) {
                // endPoint is the playback end sent to the listener and the point a 180 restart
                // resumes from.
                endPoint = point
                currentPoint = point
                Ln.e("watch timer updateCurrentProgress endPoint is  = $endPoint")
            }
        } catch (exception: Exception) {
            ErrorReport.getInstance().errorReport(-1, "watchTimerKt.restartTimer()方法:" + exception.message)
        }

    }

    fun onDestroy() {
        Ln.e("WatchTimer::onDestroy")
        // Stop runs first so that a final valid segment is reported before the thread is shut
        // down.
        stopTimer()
        cancelTimer()
        StatisticsHelper.getInstance().setIsTimingRecordId(0)
    }

    companion object {

        /**
         * An ongoing segment is reported once every this many ticks.
         */
        private const val LISTENER_TIMES = 10// 监听计时时时常
    }


}
