package com.draremex.academy.live

import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * Runs when playback starts and sets mIsPlaying. In playback mode it sets the duration, builds the
 * playback controls, continues play and hides the progress bar. In live mode it marks the join as
 * successful and shows the video box, shows the edit view unless in full screen, and enables the
 * video mask. Both modes start the watch timer.
 */
internal class PlayStartRunnable(private val listener: LiveCCPlayerListener) : Runnable {
    override fun run() {
        var activity = listener.activity
        activity.mIsPlaying = true
        if (activity.mIsPlayBack) {//如果是回放，播放成功后，初始化控制器
            // The player duration is in seconds and is stored in ms, so 90 gives 90000. A null
            // player gives 0.
            activity.mPlayBackDuration = (activity.mLivePlayer?.duration?.toInt() ?: 0) * 1000
            activity.initVodUI()
            activity.continuePlay()
            activity.showProgressBar(false)
        } else {
            activity.mIsJoinSuccess = true
            activity.processPlayStart(true)
            activity.ui({
                activity.layoutVideoBox?.let {
                    it.visibility = View.VISIBLE
                    VdsAgent.onSetViewVisibility(it, View.VISIBLE)
                }
                // In full screen the edit view is left as it is.
                if (!activity.mIsFullScreen) activity.liveEditViewCC?.let {
                    it.visibility = View.VISIBLE
                    VdsAgent.onSetViewVisibility(it, View.VISIBLE)
                }
            })
            activity.showPlayControll(true)
            activity.layoutVideoMask.setEnabled(true)
        }
        // Progress is held in ms and the timer takes seconds, so 45000 gives 45.
        activity.watchTimerKt.startTimer(activity.mCurrentVideoProgress / 1000)
    }
}
