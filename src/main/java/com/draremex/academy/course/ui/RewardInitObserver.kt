/*
 * Handles the reward-init result. Only a success whose payload status is 1 shows the task dialog
 * with the returned name and loads the fragment's data. All other outcomes are ignored.
 */
package com.draremex.academy.course.ui

import androidx.lifecycle.Observer
import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.course.vo.InitLessonResponseVo

internal class RewardInitObserver(private val outer: ActiveAgreementObserver) : Observer<ResponseResult<ResponseData<InitLessonResponseVo>>> {
    override fun onChanged(t: ResponseResult<ResponseData<InitLessonResponseVo>>) {
        when (t.status) {
            ResponseResult.Status.SUCCESS -> {
                if (t.data != null) {
                    if (t.data!!.data.status == 1) {
                        // A null name is shown as an empty string.
                        outer.fragment.loadTaskDialog(t.data!!.data.name ?: "")
                        outer.fragment.loadRealData()
                    }
                }
            }
            else -> {}
        }
    }
}
