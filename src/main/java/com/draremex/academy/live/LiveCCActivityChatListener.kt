/*
 * Routes chat events from the chat SDK into the activity's chat fragment, dropping them whenever
 * that fragment is null or not added. Chat lists are cached and re-sorted, while single messages
 * and playback history are appended directly. Custom messages go to a parser along with show and
 * hide handlers that wrap this listener, and the remaining callbacks only log.
 */
package com.draremex.academy.live

import unnamed.ChatListener
import unnamed.IChatMsg
import com.draremex.academy.live.util.LiveCustomMsgParser
import com.draremex.academy.network.databean.LiveChatVo
import com.draremex.academy.utils.Ln

internal class LiveCCActivityChatListener(val activity: LiveCCActivity) : ChatListener {
    override fun onChatList(chatMsgs: ArrayList<IChatMsg>) {
        Ln.e("wfs_cc::onChatList " + chatMsgs.map { it.nickname }.toString())
        Ln.v("回放聊天----获取数据-- " + chatMsgs.map { it.nickname }.toString())
        // Lists that arrive after the activity has finished are ignored.
        if (activity.isFinish) {
            return
        }

        if (activity.liveCCOrCCChatFragment != null && activity.liveCCOrCCChatFragment?.isAdded!!) {
            for (i in chatMsgs.indices) {
                activity.liveCCOrCCChatFragment?.addToCache(LiveChatVo(chatMsgs[i]))
                // Sorting runs once per cached message, so a list of n messages is sorted n times.
                activity.liveCCOrCCChatFragment?.sortChatsByTime()
            }
        }
    }

    override fun onChatItemPosition(position: Int) {
        Ln.e("wfs_cc::onChatItemPosition $position")
    }


    override fun onReceived(chatMsg: IChatMsg) {
        Ln.e("wfs_cc::onReceived " + chatMsg.nickname)
        // Unlike the list and history callbacks, this one does not check isFinish.
        if (activity.liveCCOrCCChatFragment == null || !activity.liveCCOrCCChatFragment!!.isAdded) {
            return
        }

        Ln.v("CCLive 直播聊天----获取数据--" + chatMsg.nickname)
        activity.liveCCOrCCChatFragment?.addChat(LiveChatVo(chatMsg))
    }


    /**
     * This has no override modifier, so it runs only when called directly.
     */
    fun onError(msg: String) {
        Ln.e("wfs_cc::onError $msg")
    }

    override fun onHistoryChatMsg(chatMsgs: List<IChatMsg>) {
        Ln.e("wfs_cc::onHistoryChatMsg " + chatMsgs.map { it.nickname }.toString())
        if (activity.isFinish) return

        // History is appended only in playback mode and is dropped during live play.
        if (activity.mIsPlayBack && activity.liveCCOrCCChatFragment != null && activity.liveCCOrCCChatFragment!!.isAdded) {
            for (i in chatMsgs.indices) {
                activity.liveCCOrCCChatFragment!!.addChat(LiveChatVo(chatMsgs[i]))
            }
        }
    }

    override fun onChatGag(gag: Boolean) {
        Ln.e("wfs_cc::onChatGag $gag")
    }

    override fun onCustomMsg(msg: String, hasHistory: Boolean) {
        LiveCustomMsgParser.load(
            msg,
            hasHistory,
            LiveCCCustomMsgShow(this),
            LiveCCCustomMsgHide(this@LiveCCActivityChatListener)
        )
    }
}
