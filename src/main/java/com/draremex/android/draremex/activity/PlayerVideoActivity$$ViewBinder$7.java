package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

/**
 * Debounced click forwarded to tv_video_speed_2; the bound view is passed through, so the handler
 * receives the actual tapped view.
 */
class PlayerVideoActivity$$ViewBinder$7 extends DebouncingOnClickListener {
    final /* synthetic */ PlayerVideoActivity$$ViewBinder this$0;
    final /* synthetic */ PlayerVideoActivity val$target;

    PlayerVideoActivity$$ViewBinder$7(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
        this.this$0 = binder;
        this.val$target = playerVideoActivity;
        // reference to the Nuwa hotfix Hack class
        Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
        this.val$target.tv_video_speed_2(view);
    }
}
