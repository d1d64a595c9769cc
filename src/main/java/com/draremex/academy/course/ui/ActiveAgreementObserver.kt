/*
 * Handles each result of the active-agreement request on the course fragment. It shows the
 * progress dialog while loading and closes it after a success or an error. On success, entryType
 * picks the path: 1 shows the agreement dialog over a background view, 3 hands off to
 * initAuthData, and any other value starts the reward-init request and loads the fragment's data.
 * On error it turns the empty view into a retry screen.
 */
package com.draremex.academy.course.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.growingio.android.sdk.autoburry.VdsAgent
import com.draremex.academy.base.BaseActivity
import com.draremex.academy.base.api.ResponseData
import com.draremex.academy.base.api.ResponseResult
import com.draremex.academy.common.SharedSession
import com.draremex.academy.course.R
import com.draremex.academy.course.vo.ActiveAgreementEntity

/**
 * The fragment is internal because the helper listeners and observers built here keep this
 * observer as outer and reach the fragment through it.
 */
internal class ActiveAgreementObserver(internal val fragment: CourseFragment) : Observer<ResponseResult<ResponseData<ActiveAgreementEntity>>> {
    override fun onChanged(t: ResponseResult<ResponseData<ActiveAgreementEntity>>) {
        when (t.status) {
            ResponseResult.Status.LOADING -> {
                (fragment.activity as BaseActivity).showProgressDialog()
            }
            ResponseResult.Status.SUCCESS -> {
                // A missing payload makes entryType null, and null equals neither 1 nor 3, so it
                // falls through to the last branch.
                if (t.data?.data?.entryType == 1) {
                    val activeAgreementUrl: String? = t.data?.data?.url

                    fragment.inflate.viewBg.isVisible = true
                    // Each visibility change is paired with this call so the analytics SDK records
                    // the new state.
                    VdsAgent.onSetViewVisibility(fragment.inflate.viewBg, View.VISIBLE)
                    fragment.inflate.rlDialog.isVisible = true
                    VdsAgent.onSetViewVisibility(fragment.inflate.rlDialog, View.VISIBLE)
                    // The listener captures this URL, which may be null; a later success installs
                    // a new listener with its own URL.
                    fragment.inflate.includeAgreement.tvBtn.setOnClickListener(AgreementClickListener(this, activeAgreementUrl))
                } else if (t.data?.data?.entryType == 3) {
                    fragment.initAuthData()
                } else {
                    fragment.inflate.viewBg.isVisible = true
                    VdsAgent.onSetViewVisibility(fragment.inflate.viewBg, View.VISIBLE)
                    fragment.inflate.rlDialog.isVisible = false
                    VdsAgent.onSetViewVisibility(fragment.inflate.rlDialog, View.GONE)
                    fragment.inflate.viewBg.isVisible = false
                    VdsAgent.onSetViewVisibility(fragment.inflate.viewBg, View.GONE)
                    // Observed with the fragment as lifecycle owner; if that result has status 1,
                    // RewardInitObserver calls loadRealData again.
                    fragment.courseViewModel.getRewardInit(SharedSession.getInstance().categoryId.toString())
                            .observe(fragment, RewardInitObserver(this))
                    fragment.loadRealData()
                }
                (fragment.activity as BaseActivity).closeProgressDialog()
            }
            ResponseResult.Status.ERROR -> {
                //请求失败要显示的界面
                fragment.inflate.viewBg.isVisible = true
                VdsAgent.onSetViewVisibility(fragment.inflate.viewBg, View.VISIBLE)
                // Hiding the content container leaves only the empty view showing.
                fragment.inflate.clyContainer.isVisible = false
                // The request's error message becomes the hint text.
                fragment.inflate.emptyViewActiveAgreement.setHint(t.message)
                fragment.inflate.emptyViewActiveAgreement.setLlBackgroundPosition()
                fragment.inflate.emptyViewActiveAgreement.setVisibleNewBtn(true)
                fragment.inflate.emptyViewActiveAgreement.setIvEmpty(R.mipmap.bg_no_network)
                // The retry button reruns the active-agreement request.
                fragment.inflate.emptyViewActiveAgreement.setNewBtnClick("重试", RetryClickListener(this))
                (fragment.activity as BaseActivity).closeProgressDialog()
            }
        }
    }
}
