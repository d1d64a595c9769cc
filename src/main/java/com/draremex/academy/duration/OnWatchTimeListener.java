/*
 * Receives watch-time reports carrying view and source types, section and course ids, elapsed time
 * and two completion flags.
 */
package com.draremex.academy.duration;

public interface OnWatchTimeListener {
    /**
     * 计时器输出观看时长
     */
    void onTimerOutput(int viewType, int sourceType, long sectionId, long courseExtInfoId
            , float nowTime, boolean isCompleteFinished, boolean isTimerFinished);
}
