/*
 * Counts down a goods window on the live activity, relabelling its buy button every drop
 * milliseconds and closing the window once end milliseconds have passed.
 */
package com.draremex.academy.live

import android.os.CountDownTimer
import com.draremex.academy.live.util.LiveMsg
import com.draremex.academy.utils.TimeUtils

internal class GoodsWindowCountDownTimer(
    private val activity: LiveCCActivity,
    private val liveMsg: LiveMsg,
    private val offsetMill: Long,
    end: Long,
    drop: Long
) : CountDownTimer(end, drop) {

    override fun onTick(offset: Long) {
        activity.tvBuy.text = "立即购买 " + TimeUtils.getMinuteSTime(offset)
    }

    override fun onFinish() {
        // The activity's window and the edit view's goods layout are both closed.
        activity.renderGoodsWindowLayout(false, liveMsg)
        activity.liveEditViewCC.renderGoodsLayout(false, null)
    }
}
