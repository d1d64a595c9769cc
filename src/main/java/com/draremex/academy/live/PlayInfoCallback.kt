/*
 * Handles the play info result and closes the progress dialog in every case. An error or a null
 * result shows a toast and stops there. Otherwise it stores playInfo, passes InitDataRunnable to
 * activity.ui and calls loadUi.
 */
package com.draremex.academy.live

import com.draremex.academy.network.databean.PlayInfoVo
import com.draremex.academy.utils.ToastAlone

internal class PlayInfoCallback(private val activity: LiveCCActivity) : (PlayInfoVo?, Throwable?) -> Unit {
    override fun invoke(playInfoVo: PlayInfoVo?, throwable: Throwable?) {
        activity.closeProgressDialog()
        if (throwable != null || playInfoVo == null) {
            ToastAlone.shortToast("直播信息获取失败")
        } else {
            activity.playInfo = playInfoVo
            activity.ui(InitDataRunnable(activity))
            activity.loadUi()
        }
    }
}
