/*
 * Second stage of the experience-task card. It receives the reward-info result together with the
 * task result that ExperienceTaskObserver already checked. When reward data exists, it renders the
 * top part from the task data and the bottom part from the reward data, then shows the card. A
 * null payload or an error hides the card, and loading is ignored. Both render callbacks request
 * the experience task again.
 */
package com.draremex.academy.course.ui

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.growingio.android.sdk.autoburry.VdsAgent
import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.course.vo.ExperienceTaskInfo
import com.draremex.academy.course.vo.TaskAwardInfo
import com.draremex.academy.utils.AnalyzeUtils

internal class ExperienceTaskAwardObserver(private val outer: ExperienceTaskObserver, private val parentResult: ResponseResult<ResponseData<ExperienceTaskInfo>>) : Observer<ResponseResult<ResponseData<TaskAwardInfo>>> {
    override fun onChanged(t: ResponseResult<ResponseData<TaskAwardInfo>>) {
        when (t.status) {
            ResponseResult.Status.SUCCESS -> {
                if (t.data != null && t.data!!.data != null) {
                    // The force-unwrap holds because ExperienceTaskObserver creates this observer
                    // only after checking that the task data is non-null.
                    outer.fragment.inflate.exClassTask.renderTopPartUI(parentResult.data!!.data) {
                        outer.fragment.requestExperienceTask()
                    }
                    outer.fragment.inflate.ivRecommendEntry.isVisible = false
                    // Checked before the card is shown, so the browse event fires only when the
                    // card goes from gone to visible, not on repeat successes.
                    if (outer.fragment.inflate.exClassTask.isGone) {
                        //体验任务浏览埋点
                        AnalyzeUtils.event("experience_task_browse")
                    }
                    outer.fragment.inflate.exClassTask.isVisible = true
                    VdsAgent.onSetViewVisibility(outer.fragment.inflate.exClassTask, View.VISIBLE)
                    outer.fragment.inflate.ivRecommendEntry.isVisible = false
                    outer.fragment.inflate.exClassTask.renderBottomPartUI(t.data!!.data) {
                        outer.fragment.requestExperienceTask()
                    }

                } else {
                    outer.fragment.inflate.exClassTask.isGone = true
                    VdsAgent.onSetViewVisibility(outer.fragment.inflate.exClassTask, View.GONE)
                }
            }
            ResponseResult.Status.ERROR -> {
                outer.fragment.inflate.exClassTask.isGone = true
                VdsAgent.onSetViewVisibility(outer.fragment.inflate.exClassTask, View.GONE)
            }
            else -> {}
        }
    }
}
