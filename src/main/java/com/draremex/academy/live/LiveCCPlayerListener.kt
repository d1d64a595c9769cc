/*
 * Bridges player callbacks to LiveCCActivity by logging each event, driving the activity's watch
 * timer and progress bar, and recording error state. Init success, position, start and error
 * events are passed to activity.ui as runnables that hold this listener. The remaining callbacks
 * act on the activity directly. onInitFinished splits the returned entries into definition and
 * line lists and preselects the first of each. Completion either offers the next item in playback
 * mode or shows the result screen in a live session.
 */
package com.draremex.academy.live

import android.view.View
import com.draremex.academy.utils.Ln
import unnamed.LineBean
import unnamed.LineType
import unnamed.PlayerListener

class LiveCCPlayerListener(val activity: LiveCCActivity) : PlayerListener {

    override fun onInitFail(i: Int, errMsg: String) {
        Ln.e("wfs_cc::onInitFail")
    }

    override fun initSuccess() {
        Ln.e("wfs_cc::initSuccess")
        activity.ui(InitSuccessRunnable(this))
    }

    override fun onInitFinished(list: MutableList<LineBean>?) {
        Ln.e("wfs_cc::onInitFinished definitionList:" + list?.map { it.name })
        // A null or empty list leaves the previous definition and line lists untouched, but the
        // title button is still updated below.
        if (!list.isNullOrEmpty()) {
            activity.mDefinitionList = list.filter { it.type == LineType.DEFINITION }
            activity.mLineList = list.filter { it.type == LineType.LINE }
            if (!activity.mDefinitionList.isNullOrEmpty()) {
                // The first entry of each list is marked selected as the default; for example,
                // with lists [HD, SD] and [A, B], HD and A start selected.
                activity.mDefinitionList[0].isSelected = true
            }
            if (!activity.mLineList.isNullOrEmpty()) {
                activity.mLineList[0].isSelected = true
            }
        }
        activity.updateTitleMoreButton()
    }

    override fun onPosition(i: Long) {
        Ln.e("wfs_cc::onPosition " + i)
        activity.ui(PositionRunnable(this, i))
    }

    override fun onPlayStart() {
        Ln.e("wfs_cc::onPlayStart")
        activity.ui(PlayStartRunnable(this))
    }

    override fun onPlayResume() {
        Ln.e("wfs_cc::onPlayResume")
        activity.showProgressBar(false)
        activity.watchTimerKt.resumeTimer()
    }

    override fun onPlayStop() {
        Ln.e("wfs_cc::onPlayStop")
        activity.watchTimerKt.stopTimer()
    }

    override fun onPlayPause() {
        Ln.e("wfs_cc::onPlayPause")
        activity.watchTimerKt.pauseTimer()
    }

    override fun onError(p0: Int) {
        Ln.e("wfs_cc::onError $p0")
        activity.watchTimerKt?.stopTimer()
        activity.mIsPlayError = true
        activity.ui(ErrorRunnable(this, p0))
    }

    override fun onPlayError(code: Int, msg: String) {
        Ln.e("wfs_cc::onPlayError")
        activity.watchTimerKt.stopTimer()
        activity.mIsPlayError = true
        // Only codes 1001 and 3002 show the network error view; any other code just stops the
        // timer and sets the error flag.
        if (code == 1001 || code == 3002) {
            activity.showPlayNetErrorView(true)
        }
    }

    override fun onBufferStart() {
        Ln.e("wfs_cc::onBufferStart")
        // Buffering pauses the watch timer and onBufferEnd resumes it, in the same way as pause
        // and resume.
        activity.showProgressBar(true)
        activity.watchTimerKt.pauseTimer()
    }

    override fun onBufferEnd() {
        Ln.e("wfs_cc::onBufferEnd")
        activity.showProgressBar(false)
        activity.watchTimerKt.resumeTimer()
    }

    override fun onPlayComplete() {
        Ln.e("wfs_cc::onPlayComplete")
        activity.watchTimerKt.stopTimer()
        if (activity.mIsPlayBack) {
            activity.showPlayNext()
        } else {
            // In a live session the edit view and goods window are hidden as well, so no entry
            // stays on the result screen.
            activity.showPlayResult(2)
            activity.liveEditViewCC.visibility = View.GONE
            activity.rlGoodsWindow.visibility = View.GONE
        }

    }
}
