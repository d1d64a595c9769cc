/*
 * Empty implementation of both the Animator listener and the view Animation listener interfaces. A
 * subclass overrides only the callbacks it needs, and one object can serve either animation
 * system.
 */
package com.draremex.academy.common.listener;

import android.animation.Animator;
import android.view.animation.Animation;

/**
 * 动画的默认空接口
 */

public class DefaultAnimatorListener implements Animator.AnimatorListener, Animation.AnimationListener{

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
