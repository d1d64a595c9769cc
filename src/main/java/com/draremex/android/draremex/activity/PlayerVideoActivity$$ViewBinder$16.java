package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

/**
 * Debounced click forwarded to ll_replay_video, so rapid repeated taps trigger at most one call
 * until the debounce reset runs.
 */
class PlayerVideoActivity$$ViewBinder$16 extends DebouncingOnClickListener {
    final /* synthetic */ PlayerVideoActivity$$ViewBinder this$0;
    final /* synthetic */ PlayerVideoActivity val$target;

    PlayerVideoActivity$$ViewBinder$16(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
        this.this$0 = binder;
        this.val$target = playerVideoActivity;
        // reference to the Nuwa hotfix Hack class
        Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
        this.val$target.ll_replay_video(view);
    }
}
