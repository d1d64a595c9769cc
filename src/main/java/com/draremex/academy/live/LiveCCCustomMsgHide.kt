/*
 * Handles offline pushes of custom live messages by hiding the matching entry in the live room,
 * chosen by message type. MD_TASK hides the entry in the chat and QA fragments, each only if that
 * fragment exists. GOODS hides both the goods button and the goods window. WEALTH_ACTIVITY hands
 * off to the activity, and any other type is ignored.
 */
package com.draremex.academy.live

import com.draremex.academy.live.LiveCCActivityKt.msg
import com.draremex.academy.live.util.LiveMsg

internal class LiveCCCustomMsgHide(private val chatListener: LiveCCActivityChatListener) : Function2<String, LiveMsg, Unit> {


    override fun invoke(type: String, liveMsg: LiveMsg) {
        when (type) {
            "MD_TASK" -> {
                msg("推送了陆海任务下线")
                //隐藏陆海入口
                chatListener.activity.liveCCOrCCChatFragment?.renderActiveLayout(
                    false, liveMsg.resourceName, null, null
                )
                //隐藏陆海入口
                chatListener.activity.liveCCQaFragment?.renderActiveLayout(
                    false, liveMsg.resourceName, null, null
                )
            }
            "GOODS" -> {
                msg("推送了商品下线")
                //隐藏商品入口
                chatListener.activity.liveEditViewCC.renderGoodsLayout(false, null)
                // The goods window gets the full pushed message even when hiding, as in the show
                // path.
                chatListener.activity.renderGoodsWindowLayout(false, liveMsg)
            }
            "WEALTH_ACTIVITY" -> {
                msg("推送了九路活动下线")
                //隐藏九路活动入口
                chatListener.activity.renderJLOffline()
            }
        }
    }
}
