package com.draremex.academy.vod;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Shows and hides the player controls with short slides: the top bar from above, the bottom bar
 * from below, the side arrows and the orientation lock from the side, the end layer by fading.
 */
public class AnimationHelper {

    private static final long DURATION = 250;

    public boolean isViewShowing(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public void topBarIn(View view) {
        in(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0));
    }

    public void topBarOut(View view) {
        out(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1));
    }

    public void bottomBarIn(View view) {
        in(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0));
    }

    public void bottomBarOut(View view) {
        out(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1));
    }

    public void orientationArIn(View view) {
        in(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0));
    }

    public void orientationArOut(View view) {
        out(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0));
    }

    public void orientationLockIn(View view) {
        in(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0));
    }

    public void orientationLockOut(View view) {
        out(view, new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0));
    }

    public void endArIn(View view) {
        in(view, new AlphaAnimation(0f, 1f));
    }

    public void endArOut(View view) {
        out(view, new AlphaAnimation(1f, 0f));
    }

    public void clearAnimation(View... views) {
        for (View view : views) {
            if (view != null) {
                view.clearAnimation();
            }
        }
    }

    /** Makes the view visible and plays the animation; a view already shown is left as it is. */
    private void in(View view, Animation animation) {
        if (view == null || isViewShowing(view)) {
            return;
        }
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    /** Plays the animation and hides the view (GONE); a hidden view is left as it is. */
    private void out(View view, Animation animation) {
        if (view == null || !isViewShowing(view)) {
            return;
        }
        view.clearAnimation();
        animation.setDuration(DURATION);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }
}
