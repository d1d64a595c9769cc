/*
 * Keeps the goods window clear of the chat input as its height changes, raising the window's
 * bottom margin by the offset on show and lowering it on hide. While the window is hidden the
 * margin is changed at once. While it is visible, a 200 ms translate animation runs first, and
 * ChatShowAnimationListener or ChatHideAnimationListener applies the same margin change when the
 * animation ends. A hide with offset 0 resets the margin to 41 dp.
 */
package com.draremex.academy.live

import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation

import com.draremex.academy.utils.getDp

internal class ChatHeightChangedListener(val activity: LiveCCActivity) : AbsLiveEditView.OnHeightChangedListener {
    override fun onChanged(offset: Int, isShow: Boolean) {
        if (isShow) {
            if (activity.rlGoodsWindow.visibility != View.VISIBLE) {
                var params = activity.rlGoodsWindow.layoutParams as ViewGroup.MarginLayoutParams
                var bottomMargin = params.bottomMargin
                // Example: a hidden window with margin 120 px and offset 300 ends at 420 px.
                bottomMargin += offset
                params.bottomMargin = bottomMargin
                activity.rlGoodsWindow.layoutParams = params
            } else {
                // Only the drawing moves here; the margin itself is raised by offset in
                // ChatShowAnimationListener.onAnimationEnd.
                var ta = TranslateAnimation(0f, 0f, 0f, -offset.toFloat())
                ta.duration = 200
                activity.rlGoodsWindow.startAnimation(ta)
                ta.setAnimationListener(ChatShowAnimationListener(this, offset))
            }
        } else {
            // A zero offset cannot undo earlier shifts, so the margin is reset to a fixed 41 dp
            // instead.
            if (offset == 0) {
                if (activity.rlGoodsWindow.visibility != View.VISIBLE) {
                    var params = activity.rlGoodsWindow.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = getDp(41).toInt()
                    activity.rlGoodsWindow.layoutParams = params
                    return
                } else {
                    var params = activity.rlGoodsWindow.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = getDp(41).toInt()
                    activity.rlGoodsWindow.layoutParams = params
                }
            }
            if (activity.rlGoodsWindow.visibility != View.VISIBLE) {
                var params = activity.rlGoodsWindow.layoutParams as ViewGroup.MarginLayoutParams
                var bottomMargin = params.bottomMargin
                bottomMargin -= offset
                params.bottomMargin = bottomMargin
                activity.rlGoodsWindow.layoutParams = params
            } else {
                // Positive offset moves the drawing down; ChatHideAnimationListener lowers the
                // margin when it ends.
                var ta = TranslateAnimation(0f, 0f, 0f, offset.toFloat())
                ta.duration = 200
                activity.rlGoodsWindow.startAnimation(ta)
                ta.setAnimationListener(ChatHideAnimationListener(this, offset))
            }
        }
    }

}
