package com.draremex.academy.live

/**
 * Continues setup after play info arrives, and requests the advert only when mIsAudiGoods is
 * false.
 */
internal class InitDataRunnable(private val activity: LiveCCActivity) : Runnable {
    override fun run() {
        activity.initSubsection()
        activity.checkPlayMode()
        if (!activity.mIsAudiGoods) activity.requestAdvert()
    }
}
