/*
 * Handles the confirm tap in select mode: queues the download tasks of each item that is both
 * enabled and selected, tells the user, leaves select mode and records the click for analytics.
 */
package com.draremex.academy.me.materialdownload.ui

import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.draremex.academy.me.materialdownload.analyze.BuryingPointUtil
import com.draremex.academy.me.materialdownload.downloader.HXDownloadManager
import com.draremex.academy.me.materialdownload.viewmodel.BottomParams
import com.draremex.academy.utils.ToastAlone

import unnamed.R

class DownloadConfirmClickListener(private val observer: BottomParamsObserver, private val params: BottomParams) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val list = this.params.materialTaskItemList.filter { it.isEnableCheck && it.customParams.selected }.map { it.task }
        HXDownloadManager.getInstance().find("QUEUE_MATERIAL").add(list)
        ToastAlone.shortCenterToast(observer.activity.resources.getString(R.string.material_download_toast))
        // Taps the header's right control, which SelectModeObserver sets to the cancel action
        // while selecting.
        observer.activity.header?.getmRight()?.performClick()
        BuryingPointUtil.INSTANCE.materialDownloadConfirmClicked()
    }
}
