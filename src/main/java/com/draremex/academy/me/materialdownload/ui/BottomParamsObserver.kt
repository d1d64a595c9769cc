/*
 * Keeps the bottom bar in step with each BottomParams the view model emits: the select-all
 * checkbox, the total-size label and the download button. It derives selection state from
 * materialTaskItemList, and when any item is selected it binds the button to a
 * DownloadConfirmClickListener holding this params snapshot, which reaches the activity back
 * through this observer.
 */
package com.draremex.academy.me.materialdownload.ui

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.lifecycle.Observer

import com.growingio.android.sdk.autoburry.VdsAgent
import com.draremex.academy.me.materialdownload.viewmodel.BottomParams
import com.draremex.academy.utils.FileUtils

import unnamed.R

class BottomParamsObserver(
        val activity: MaterialDownloadActivity
): Observer<BottomParams> {

    override fun onChanged(params: BottomParams) {
        val materialTaskItemList = params.materialTaskItemList
        // Only items with isEnableCheck count here; e.g. one enabled selected item plus one
        // disabled unselected item gives noneEnableSelected false and isAllEnableSelected true.
        val noneEnableSelected = materialTaskItemList.isNullOrEmpty() || materialTaskItemList.none { it.isEnableCheck }
        val isAllEnableSelected = !noneEnableSelected && materialTaskItemList.none { it.isEnableCheck && !it.customParams.selected }
        // The checkbox is written, and userSelect cleared first, only when its state actually
        // differs from the computed value.
        if (activity.findViewById<CheckBox>(R.id.cb_select_all).isChecked != isAllEnableSelected) {
            activity.userSelect = false
            activity.findViewById<CheckBox>(R.id.cb_select_all).isChecked = isAllEnableSelected
        }
        val noneSelected = materialTaskItemList.none { it.customParams.selected }
        activity.findViewById<CheckBox>(R.id.cb_select_all).isEnabled = !noneEnableSelected

        if (!materialTaskItemList.isNullOrEmpty() && !noneSelected) {  //不为空 并且 不是全部都未选中
            val sumSizeView = activity.findViewById<TextView>(R.id.tv_sum_size)
            sumSizeView.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(sumSizeView, View.VISIBLE)
            // The reduce cannot meet an empty list: this branch needs at least one selected item,
            // so the filter always leaves a size to sum.
            val total = materialTaskItemList.filter { it.customParams.selected }.map { it.material.fileSize }.reduce { all, suffix -> all + suffix }
            val formatFileSize = FileUtils.formatFileSize2(total)
            // The formatter's unknown-size text is shown as 0K instead.
            val str = when (formatFileSize) {
                "未知大小" -> "0K"
                else -> formatFileSize
            }
            activity.findViewById<TextView>(R.id.tv_sum_size).text = activity.resources.getString(R.string.material_sum_size_str, str)
            activity.findViewById<TextView>(R.id.tv_goto_download).isEnabled = true
            // The number shown counts only items that are both enabled and selected.
            activity.findViewById<TextView>(R.id.tv_goto_download).text = activity.resources.getString(R.string.material_download_ok_contain_num, materialTaskItemList.count { it.isEnableCheck && it.customParams.selected })
            // A new listener is set on every change, so a click acts on the latest params.
            activity.findViewById<TextView>(R.id.tv_goto_download).setOnClickListener(DownloadConfirmClickListener(this, params))
        } else {
            val sumSizeView = activity.findViewById<TextView>(R.id.tv_sum_size)
            sumSizeView.visibility = View.GONE
            VdsAgent.onSetViewVisibility(sumSizeView, View.GONE)
            activity.findViewById<TextView>(R.id.tv_goto_download).isEnabled = false
            activity.findViewById<TextView>(R.id.tv_goto_download).text = activity.resources.getString(R.string.material_download_ok)
        }
    }

}
