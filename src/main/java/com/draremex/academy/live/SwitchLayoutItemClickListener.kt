/*
 * Handles taps in the line-switch grid. It restarts the watch timer from the current progress,
 * asks the player to change to the tapped line, and turns the result code into a toast. On success
 * it moves the selected flag to the tapped entry, refreshes the grid and hides the switch layout.
 */
package com.draremex.academy.live

import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.draremex.academy.utils.ToastAlone

internal class SwitchLayoutItemClickListener(private val activity: LiveCCActivity) : AdapterView.OnItemClickListener {

    @Instrumented
    override fun onItemClick(adapter: AdapterView<*>, view: View, position: Int, id: Long) {
        VdsAgent.onItemClick(this, adapter, view, position, id)
        // The timer restarts before the switch result is known, so it also restarts when the
        // switch fails.
        activity.watchTimerKt.restartTimer(activity.mCurrentVideoProgress, activity.sr)
        // If the player is null, no line changes and no toast is shown.
        activity.mLivePlayer?.changeLine(position) { code, msg ->
            when (code) {
                -2 -> {
                    ToastAlone.shortToast("切换时间间隔小于3s")
                }
                -1 -> {
                    ToastAlone.shortToast("切换的线路不正确")
                }
                0 -> {
                    // Every entry is cleared first, so only the tapped line stays selected.
                    for (temp in activity.mLineList) {
                        temp.isSelected = false
                    }
                    activity.mLineList[position].isSelected = true
                    (activity.layoutSwitchLineGrid.adapter as BaseAdapter).notifyDataSetChanged()
                    activity.hideSwitchLayout(false)
                    ToastAlone.shortToast("切换成功")
                }
                else -> {
                    ToastAlone.shortToast("切换失败")
                }
            }
        }
    }
}
