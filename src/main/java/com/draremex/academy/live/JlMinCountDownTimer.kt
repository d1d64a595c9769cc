/*
 * Counts down a live-minute display and, when time runs out, switches the activity to its offline
 * state.
 */
package com.draremex.academy.live

import android.os.CountDownTimer
import android.widget.TextView
import com.draremex.academy.utils.TimeUtils

internal class JlMinCountDownTimer(
    private val activity: LiveCCActivity,
    private val tvLiveMinShow: TextView?,
    private val offsetMill: Long,
    end: Long,
    drop: Long
) : CountDownTimer(end, drop) {

    override fun onFinish() {
        activity.renderJLOffline()
    }

    override fun onTick(offset: Long) {
        // With a null view the tick writes nothing, but the timer still runs to onFinish.
        tvLiveMinShow?.text = TimeUtils.getMinuteSTime(offset)
    }
}
