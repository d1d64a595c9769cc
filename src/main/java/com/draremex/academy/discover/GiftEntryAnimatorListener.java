/*
 * Listens for the end of the large gift entry's slide-in, then shows the close button. The entry
 * is collapsed either when the close button is tapped or after 5000 ms on the activity's shared
 * handler. Collapsing shrinks it onto the small entry when that entry is visible, and otherwise
 * just hides it.
 */
package com.draremex.academy.discover;

import android.animation.Animator;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 大礼物入口出现后显示关闭按钮，点击关闭或5秒后收起入口
 */
class GiftEntryAnimatorListener implements Animator.AnimatorListener {

    /**
     * The owning screen, whose views, handler and minimize animation this listener drives.
     */
    final AbsLiveMobileActivity activity;

    GiftEntryAnimatorListener(AbsLiveMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.ivBigActivityGiftClose.setVisibility(View.VISIBLE);
        activity.ivBigActivityGiftClose.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            activity.ivBigActivityGiftClose.setVisibility(View.GONE);
            if (activity.ivActivityGiftEntry.getVisibility() == View.VISIBLE) {
                activity.animationActivityGiftMinimize();
            } else {
                activity.ivBigActivityGiftEntry.setVisibility(View.GONE);
            }
        });
        // Posted on the activity's handler, so onDestroy removes it if it is still pending.
        activity.handler.postDelayed(() -> {
            activity.ivBigActivityGiftClose.setVisibility(View.GONE);
            if (activity.ivActivityGiftEntry.getVisibility() == View.VISIBLE) {
                activity.animationActivityGiftMinimize();
            } else {
                activity.ivBigActivityGiftEntry.setVisibility(View.GONE);
            }
        }, 5000);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
