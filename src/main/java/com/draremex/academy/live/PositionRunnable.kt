/*
 * Applies a player position in seconds: it stores it as ms, refreshes the progress UI and watch
 * timer, and loads chat or Q&A messages for that position depending on mChatMode.
 */
package com.draremex.academy.live

internal class PositionRunnable(private val listener: LiveCCPlayerListener, private val position: Long) : Runnable {
    override fun run() {
        var activity = listener.activity
        // Example: position 12 stores 12000, and the timer then receives 12.
        activity.mCurrentVideoProgress = position.toInt() * 1000
        activity.updateProgressUI()
        activity.watchTimerKt.updateCurrentProgress(activity.mCurrentVideoProgress / 1000)
        if(activity.mChatMode == 1){//聊天模式
            activity.liveCCOrCCChatFragment?.loadChatMsg(position)
        }else{//问答模式
            activity.liveCCQaFragment?.loadQaMsg(position)
        }
    }
}
