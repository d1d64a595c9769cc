package com.draremex.academy.live

/**
 * Sets up the room once player init succeeds: it builds the chat view, clears the error flag and
 * calls prepare() on the player. In live mode it marks the join as successful and requests the
 * last pushing resource. In playback mode it first registers the chat, question and broadcast
 * listeners, and it clears the finish and shown-next flags.
 */
internal class InitSuccessRunnable(private val listener: LiveCCPlayerListener) : Runnable {
    override fun run() {
        var activity = listener.activity
        activity.initChatView()
        activity.mIsPlayError = false
        if (!activity.mIsPlayBack) {//直播时
            activity.mIsJoinSuccess = true
            if (activity.mLivePlayer != null) {
                activity.mLivePlayer?.prepare()
            }
            activity.requestLastPushingResource(activity.mLiveId)
            activity.showPlayNotStart(true)
        } else {
            //回放时，初始化聊天事件和问答事件
            if (activity.mLivePlayer != null) {
                // All three listeners are added before prepare() is called below.
                activity.mLivePlayer?.addChatListener(activity.onChatListener)
            }
            if (activity.mLivePlayer != null) {
                activity.mLivePlayer?.addQuestionListener(activity.onQuestionListener)
            }
            if (activity.mLivePlayer != null) {
                activity.mLivePlayer?.addBroadcastListener(activity.onBroadcastListener)
            }
            if (activity.mLivePlayer != null) {
                activity.mLivePlayer?.prepare()
            }
            activity.mIsPlayFinish = false
            activity.mIsShowedNext = false
            activity.showPlayNotStart(true)
        }
        // This is set last, so it becomes true only after every step above has run.
        activity.mIsInitSuccess = true
    }
}
