/*
 * Static helpers that start looping view animations for a guide screen: a finger swing, a pulsing
 * heart outline, a red heart that grows while it rises, and a shrinking pulse. Each helper builds
 * a new Animation, calls startAnimation on the given view and returns, so it replaces whatever
 * animation that view was running. Any exception, such as a null view, is printed and swallowed,
 * so a caller never sees a failure.
 */
package com.draremex.academy.utils;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 引导动画
 */
public class GuideAnimUtil {

    /**
     * 手指：来回转动 0--》20度，无限往复。
     */
    public static void setFingerRotateAnim(View finger) {
        try {
            // Swings from 0 to 20 degrees around a pivot at 80% of the view's width and height, so
            // the turn happens near its lower right rather than its center. REVERSE with INFINITE
            // makes each 800 ms leg play forward and then back.
            Animation mAnimation = new RotateAnimation(0f, 20, Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 0.8f);
            mAnimation.setFillAfter(true);
            mAnimation.setDuration(800);
            mAnimation.setInterpolator(new AccelerateInterpolator());
            mAnimation.setRepeatMode(Animation.REVERSE);
            mAnimation.setRepeatCount(Animation.INFINITE);
            finger.startAnimation(mAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 白色爱心边框动画。-》跳动（放大-》缩回，无限往复）。
     */
    public static void setHeartWhiteScaleAnim(View finger) {
        try {
            // Grows from 1.0 to 1.2 times size around the view center over 1000 ms and then
            // shrinks back, because the repeat mode is REVERSE.
            Animation mAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mAnimation.setDuration(1000);
            mAnimation.setFillAfter(true);
            mAnimation.setRepeatMode(Animation.REVERSE);
            mAnimation.setRepeatCount(Animation.INFINITE);
            finger.startAnimation(mAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 红色爱心动画。 -》放大与上移同时进行，无限重复。
     */
    public static void setHeartRedScaleTranslateAnimSet(View finger) {
        try {
            // Scales from 0 to full size around the center over 2000 ms. No repeat mode is set, so
            // each cycle restarts from zero instead of reversing.
            Animation heartZoomAnim = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            heartZoomAnim.setDuration(2000);
            heartZoomAnim.setRepeatCount(Animation.INFINITE);

            // Moves the view up by 1.2 times its own height (toY is -1.2 relative to self) over
            // the same 2000 ms, so growing and rising finish together.
            Animation heartTransXYAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.2f);
            heartTransXYAnim.setDuration(2000);
            heartTransXYAnim.setRepeatCount(Animation.INFINITE);

            /**参数true代表动画集合内部使用同一个 Interpolator，
             * 参数false代表动画集合内部使用各自的 Interpolator
             */
            AnimationSet set = new AnimationSet(false);
            // The repeat counts are set on the two child animations, not on the set.
            set.addAnimation(heartZoomAnim);
            set.addAnimation(heartTransXYAnim);

            finger.startAnimation(set);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 踩效果动画：缩小-》恢复，无限往复。
     */
    public static void setRudeScaleAnim(View finger) {
        try {
            // Shrinks from 1.0 to 0.8 around the center over 1000 ms and back, repeating without
            // end.
            Animation mAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mAnimation.setDuration(1000);
            mAnimation.setFillAfter(true);
            mAnimation.setRepeatMode(Animation.REVERSE);
            mAnimation.setRepeatCount(Animation.INFINITE);
            finger.startAnimation(mAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
