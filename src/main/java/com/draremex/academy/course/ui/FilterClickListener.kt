/*
 * Handles the filter button on LiveCalendarActivity and applies the chosen filters when the popup
 * closes. If filter data has not loaded, the click only shows a toast. Otherwise one popup is
 * created and reused, shown below the top bar, and the dim background is shown with it. When the
 * popup is dismissed, its keepData flag picks the path. If the flag is not set, every option is
 * deselected. If it is set, the activity's three filter lists are refilled, and its live list,
 * adapter lists and calendar flags are rebuilt in sequence.
 */
package com.draremex.academy.course.ui

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast

import androidx.core.widget.PopupWindowCompat

import com.draremex.academy.course.R

class FilterClickListener(private val activity: LiveCalendarActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The popup is built from filterDataList, so without that data the click ends here.
        if (activity.filterDataList == null) {
            Toast.makeText(activity, "筛选暂不可用", Toast.LENGTH_LONG).show()
            return
        }
        // The popup is stored on the activity so selections survive between openings. It copies
        // filterDataList when it is created, so later changes to that list do not reach an
        // existing popup.
        if (activity.liveFilterPopupWindow == null) {
            activity.liveFilterPopupWindow =
                LiveFilterPopupWindow(activity, activity.filterDataList!!.toMutableList())
        }
        // A new dismiss listener is set on every click and replaces the previous one.
        activity.liveFilterPopupWindow?.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                activity.binding.viewBg.visibility = View.GONE
                // If keepData is false, the popup was closed without confirming.
                if (activity.liveFilterPopupWindow == null || !activity.liveFilterPopupWindow!!.keepData) {
                    // 1.未选中Item 点击取消把数据初始化
                    initSelectData()
                    return
                }
                // 2.选中Item 点击确定操作
                activity.liveFilterPopupWindow!!.keepData = false
                activity.subjectList.clear() //科目
                activity.typeList.clear() //直播类型
                activity.labelList.clear() //课程标签
                // A selected option whose parentType matches none of the three keys is ignored.
                for (data in activity.liveFilterPopupWindow!!.dataList) {
                    if (data.selected) {
                        when (data.parentType) {
                            "subjectId" -> activity.subjectList.add(data.value) //科目
                            "type" -> activity.typeList.add(data.value) //直播类型
                            "liveLabel" -> activity.labelList.add(data.value) //课程标签
                        }
                    }
                }

                // The three lists must be filled before this step, because the rebuilt list feeds
                // checkTodayData, then the adapter lists, then the calendar flags below.
                activity.liveFilterData.clear()
                activity.liveFilterData.addAll(
                    0,
                    activity.updateLiveDataView(activity.liveListData)
                )

                val listTodayTemp = activity.checkTodayData(activity.liveFilterData)
                activity.liveAdapterData.clear()
                activity.liveAdapterData.addAll(listTodayTemp)
                activity.liveAdapterDataAll.clear()
                // liveAdapterDataAll is emptied first and then filled by liveDataAndTime from
                // liveAdapterData.
                activity.liveDataAndTime(activity.liveAdapterData, activity.liveAdapterDataAll)
                activity.binding.rvCourseList.adapter?.notifyDataSetChanged()
                activity.calendarHelper?.setMonthFlagDatas(
                    activity.transformCalendar(activity.liveAdapterData)
                )
            }
        })
        //设置动画
        activity.liveFilterPopupWindow?.animationStyle = R.style.pop_window_anim_style
        // The popup is anchored under rlTop with no offset.
        PopupWindowCompat.showAsDropDown(
            activity.liveFilterPopupWindow!!,
            activity.binding.rlTop,
            0,
            0,
            Gravity.CENTER
        )
        // viewBg stays visible until onDismiss hides it.
        activity.binding.viewBg.visibility = View.VISIBLE
    }

    /**
     * 1. 取消操作，把选中的数据初始化
     */
    private fun initSelectData() {
        // Before the first popup exists there are no selections to clear.
        if (activity.liveFilterPopupWindow != null) {
            //初始化数据
            for (data in activity.liveFilterPopupWindow!!.dataList) {
                data.selected = false
            }
            //更新状态
            activity.liveFilterPopupWindow?.inflate?.recyclerView?.adapter?.notifyDataSetChanged()
        }
    }
}
