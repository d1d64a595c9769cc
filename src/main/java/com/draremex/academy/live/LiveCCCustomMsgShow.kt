/*
 * Handles online pushes of custom live messages by showing the matching live-room entry, chosen by
 * message type, and wiring up its clicks. Each branch first records an exposure through
 * publicLiveBusinessProcessor and then renders the entry. Click lambdas capture the incoming
 * liveMsg, so a later click acts on the message that created the entry. GOODS shows a button that
 * toggles the goods window. WEALTH_ACTIVITY shows a portrait entry that is hidden after three
 * seconds and replaced by a small floating entry, and unknown types are ignored.
 */
package com.draremex.academy.live

import android.os.CountDownTimer
import android.view.View
import com.draremex.academy.live.util.LiveCustomMsgParser
import com.draremex.academy.live.LiveCCActivityKt.msg
import com.draremex.academy.live.util.LiveMsg

internal class LiveCCCustomMsgShow(private val chatListener: LiveCCActivityChatListener) : Function2<String, LiveMsg, Unit> {


    override fun invoke(type: String, liveMsg: LiveMsg) {
        when (type) {
            "MD_TASK" -> {
                msg("推送了陆海任务上线")
                // The exposure is recorded as soon as the push arrives, before either fragment
                // renders, and even when both fragments are null.
                chatListener.activity.publicLiveBusinessProcessor.livePublicLandSeaExpose(
                    chatListener.activity.mLiveId.toLong(),
                    chatListener.activity.liveName,
                    liveMsg.activityId,
                    liveMsg.resourceName
                )
                //展示陆海入口
                chatListener.activity.liveCCOrCCChatFragment?.renderActiveLayout(
                    true, liveMsg.resourceName, liveMsg.expireTime
                ) {
                    // Runs on each click of the chat fragment entry: the extension data is parsed
                    // from the message on every click, the applet is opened, and only then are the
                    // two click events recorded.
                    val parseLHExt = LiveCustomMsgParser.parseLHExt(liveMsg)
                    chatListener.activity.publicLiveBusinessProcessor.openApplets(
                        chatListener.activity,
                        parseLHExt
                    )
                    chatListener.activity.publicLiveBusinessProcessor.buryPointPublicLive(
                        chatListener.activity,
                        liveMsg.activityId,
                        liveMsg.resourceId,
                        liveMsg.resourceType
                    )
                    chatListener.activity.publicLiveBusinessProcessor.livePublicLandSeaClick(
                        chatListener.activity.mLiveId.toLong(),
                        chatListener.activity.liveName,
                        liveMsg.activityId,
                        liveMsg.resourceName
                    )
                }
                //展示陆海入口
                chatListener.activity.liveCCQaFragment?.renderActiveLayout(
                    true, liveMsg.resourceName, liveMsg.expireTime
                ) {
                    // Repeats the chat fragment's click sequence step for step, so the two entries
                    // stay consistent only if both lambdas are edited together.
                    val parseLHExt = LiveCustomMsgParser.parseLHExt(liveMsg)
                    chatListener.activity.publicLiveBusinessProcessor.openApplets(
                        chatListener.activity,
                        parseLHExt
                    )
                    chatListener.activity.publicLiveBusinessProcessor.buryPointPublicLive(
                        chatListener.activity,
                        liveMsg.activityId,
                        liveMsg.resourceId,
                        liveMsg.resourceType
                    )
                    chatListener.activity.publicLiveBusinessProcessor.livePublicLandSeaClick(
                        chatListener.activity.mLiveId.toLong(),
                        chatListener.activity.liveName,
                        liveMsg.activityId,
                        liveMsg.resourceName
                    )
                }

            }
            "GOODS" -> {
                msg("推送了商品上线")
                chatListener.activity.publicLiveBusinessProcessor.livePublicGoodsExpose(
                    chatListener.activity.mLiveId.toLong(),
                    chatListener.activity.liveName,
                    liveMsg.activityId,
                    liveMsg.resourceName
                )
                //展示商品入口
                chatListener.activity.liveEditViewCC.renderGoodsLayout(true) {
                    //商品详情点击
                    if (chatListener.activity.rlGoodsWindow.visibility == View.VISIBLE) {
                        // The goods button toggles the window: VISIBLE becomes GONE, and any other
                        // state, including INVISIBLE, becomes VISIBLE.
                        chatListener.activity.rlGoodsWindow.visibility = View.GONE
                    } else {
                        chatListener.activity.rlGoodsWindow.visibility = View.VISIBLE
                    }
                }
                chatListener.activity.renderGoodsWindowLayout(true, liveMsg)
            }
            "WEALTH_ACTIVITY" -> {
                msg("推送了九路活动上线")
                chatListener.activity.publicLiveBusinessProcessor.livePublicWealthExpose(
                    chatListener.activity.mLiveId.toLong(),
                    chatListener.activity.liveName,
                    liveMsg.activityId,
                    liveMsg.resourceName
                )
                // 竖屏时展示入口
                chatListener.activity.apply {
                    // The result of toVisibleWhenPortrait replaces viewMain, so viewMain can end
                    // up null; this is why the next line uses a safe call.
                    viewMain = LiveCCActivityKt.toVisibleWhenPortrait(viewStubMain, viewMain)
                    viewMain?.setOnClickListener {
                        // A click first opens the web view for this message and then records the
                        // click through both tracking calls.
                        chatListener.activity.publicLiveBusinessProcessor.openWebView(
                            chatListener.activity,
                            liveMsg
                        )
                        chatListener.activity.publicLiveBusinessProcessor.buryPointPublicLive(
                            chatListener.activity,
                            liveMsg.activityId,
                            liveMsg.resourceId,
                            liveMsg.resourceType
                        )
                        chatListener.activity.publicLiveBusinessProcessor.livePublicWealthClick(
                            chatListener.activity.mLiveId.toLong(),
                            chatListener.activity.liveName,
                            liveMsg.activityId,
                            liveMsg.resourceName
                        )
                    }
                    // Marks the stub as shown while the timer runs; onFinish sets it back to
                    // false.
                    shouldShowViewStubMain = true
                    // Called before jLCountDownTimer is reassigned, because once the field is
                    // overwritten the earlier timer can no longer be reached through it.
                    resetJLCountDowTimer()
                    //三秒隐藏
                    jLCountDownTimer = object : CountDownTimer(3000, 1000) {
                        // With a 3000 ms total and a 1000 ms interval the timer finishes after
                        // three seconds; ticks do nothing, so only onFinish matters.
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            // Hides viewStubMain itself rather than viewMain, clears the flag, and
                            // then shows the small floating entry built from the same message.
                            viewStubMain.visibility = View.GONE
                            shouldShowViewStubMain = false
                            // 直播间悬浮框展示入口
                            renderJlMinLayout(liveMsg)
                        }
                    }.start()
                }
            }
        }
    }
}
