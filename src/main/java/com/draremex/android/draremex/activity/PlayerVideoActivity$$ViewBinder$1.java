package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

/**
 * Routes a click to PlayerVideoActivity.tv_video_code_rate_normal. Being debounced, it ignores
 * taps until the previous debounced click's posted reset has run.
 */
class PlayerVideoActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final /* synthetic */ PlayerVideoActivity$$ViewBinder this$0;
    final /* synthetic */ PlayerVideoActivity val$target;

    PlayerVideoActivity$$ViewBinder$1(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
        this.this$0 = binder;
        this.val$target = playerVideoActivity;
        // reference to the Nuwa hotfix Hack class
        Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
        this.val$target.tv_video_code_rate_normal(view);
    }
}
