/*
 * Finishes a show shift of the goods window: when the upward translation ends, the bottom margin
 * is raised by the same offset so the view stays where the animation left it.
 */
package com.draremex.academy.live

import android.view.ViewGroup
import android.view.animation.Animation

internal class ChatShowAnimationListener(private val listener: ChatHeightChangedListener, private val offset: Int) : Animation.AnimationListener{
    override fun onAnimationRepeat(animation: Animation?) {

    }

    override fun onAnimationEnd(animation: Animation?) {
        var params = listener.activity.rlGoodsWindow.layoutParams as ViewGroup.MarginLayoutParams
        var bottomMargin = params.bottomMargin
        bottomMargin += offset
        params.bottomMargin = bottomMargin
        // Drops the finished translation so only the new margin places the view.
        listener.activity.rlGoodsWindow.clearAnimation()
        listener.activity.rlGoodsWindow.layoutParams = params
    }

    override fun onAnimationStart(animation: Animation?) {

    }


}
