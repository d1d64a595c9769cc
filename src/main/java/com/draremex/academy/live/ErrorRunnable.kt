/*
 * Reacts to a player error code by selecting the play button, then branching on live or playback
 * mode. In live mode, 2002 marks the join as failed and hides the video box and chat edit view,
 * and 2008 shows the kick-out dialog. In playback mode, 1001 or 3002 shows the network error view.
 * Any other code only selects the play button.
 */
package com.draremex.academy.live

import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent

import unnamed.R

internal class ErrorRunnable(private val listener: LiveCCPlayerListener, private val errCode: Int) : Runnable {

    override fun run() {
        var activity = listener.activity
        activity.imvPlay.isSelected = true
        if (!activity.mIsPlayBack) {//直播
            if (errCode == 2002) {
                activity.mIsJoinSuccess = false
                activity.processPlayStart(false)
                activity.layoutVideoBox?.let {
                    it.visibility = View.GONE
                    // Each visibility change is also reported through VdsAgent, the same way as in
                    // PlayStartRunnable.
                    VdsAgent.onSetViewVisibility(it, View.GONE)
                }
                activity.liveEditViewCC?.let {
                    it.visibility = View.GONE
                    VdsAgent.onSetViewVisibility(it, View.GONE)
                }

            } else if (errCode == 2008) {//你已被踢出直播间
                activity.showPlayResult(4)
                activity.showLiveLeaveDialog(activity.resources.getString(R.string.live_kick_out))
            }
        } else {//回放
            if (errCode == 1001 || errCode == 3002) {
                activity.showPlayNetErrorView(true)
            }
            activity.imvPlay.isSelected = true
        }
    }
}
