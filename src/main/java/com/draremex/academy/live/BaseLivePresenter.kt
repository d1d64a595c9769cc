/*
 * Resolves download info for a set of live ids. Cached data or a stored error from the model is
 * reported at once; only when both are absent does the model fetch asynchronously, using the view
 * as its Context.
 */
package com.draremex.academy.live

import android.content.Context
import com.draremex.academy.network.databean.LiveDownloadBean

class BaseLivePresenter(var mView: BaseLiveContract.BaseView) : BaseLiveContract.BasePresenter {

    private var mModel: BaseLiveContract.BaseModel = BaseLiveModel()


    override fun getDownloadInfo(
        liveIds: String,
        success: ((ArrayList<LiveDownloadBean>?) -> Unit),
        failed: ((String?) -> Unit)
    ) {
        val downloadCacheInfo = mModel.getDownloadInfo(liveIds)
        val errorMsg = mModel.getErrorMsg(liveIds)
        if (downloadCacheInfo.isNullOrEmpty()) {
            if (errorMsg == null) {
                mModel.getDownloadInfoByAsync(mView as Context, liveIds, success, failed)
            } else {
                // Each synchronous path calls both callbacks, success first, with null in the
                // unused one.
                success.invoke(null)
                failed.invoke(errorMsg)

            }
        } else {
            success.invoke(downloadCacheInfo)
            failed.invoke(null)

        }
    }


}
