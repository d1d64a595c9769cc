package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

/**
 * Forwards debounced clicks to tv_video_speed_normal; ViewBinder$5, $6 and $7 route to the other
 * tv_video_speed handlers the same way.
 */
class PlayerVideoActivity$$ViewBinder$4 extends DebouncingOnClickListener {
    final /* synthetic */ PlayerVideoActivity$$ViewBinder this$0;
    final /* synthetic */ PlayerVideoActivity val$target;

    PlayerVideoActivity$$ViewBinder$4(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
        this.this$0 = binder;
        this.val$target = playerVideoActivity;
        // reference to the Nuwa hotfix Hack class
        Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
        this.val$target.tv_video_speed_normal(view);
    }
}
