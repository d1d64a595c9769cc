package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

/**
 * Debounced click forwarded to tv_video_header_height. While any debounced click is pending, taps
 * here are ignored until the reset runs.
 */
class PlayerVideoActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    final /* synthetic */ PlayerVideoActivity$$ViewBinder this$0;
    final /* synthetic */ PlayerVideoActivity val$target;

    PlayerVideoActivity$$ViewBinder$3(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
        this.this$0 = binder;
        this.val$target = playerVideoActivity;
        // reference to the Nuwa hotfix Hack class
        Class<Hack> hackClass = Hack.class;
    }

    public void doClick(View view) {
        this.val$target.tv_video_header_height(view);
    }
}
