/*
 * First stage of loading the experience-task card. A success with task data requests reward info
 * for the session's category and passes both to ExperienceTaskAwardObserver. Empty data or an
 * error hides the card, and other statuses change nothing.
 */
package com.draremex.academy.course.ui

import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import com.growingio.android.sdk.autoburry.VdsAgent
import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.common.SharedSession
import com.draremex.academy.course.vo.ExperienceTaskInfo

internal class ExperienceTaskObserver(internal val fragment: CourseFragment, private val session: SharedSession) : Observer<ResponseResult<ResponseData<ExperienceTaskInfo>>> {
    override fun onChanged(t: ResponseResult<ResponseData<ExperienceTaskInfo>>) {
        when (t.status) {
            ResponseResult.Status.SUCCESS -> {
                if (t.data != null && t.data!!.data != null) {
                    // Each success registers a new award observer with the fragment as owner. The
                    // task result t is passed along so the top part can be rendered from it.
                    fragment.courseViewModel.getRewardInfo(session.categoryId.toString()).observe(fragment, ExperienceTaskAwardObserver(this, t))
                } else {
                    fragment.inflate.exClassTask.isGone = true
                    VdsAgent.onSetViewVisibility(fragment.inflate.exClassTask, View.GONE)
                }
            }
            ResponseResult.Status.ERROR -> {
                fragment.inflate.exClassTask.isGone = true
                VdsAgent.onSetViewVisibility(fragment.inflate.exClassTask, View.GONE)
            }
            else -> {}
        }

    }
}
