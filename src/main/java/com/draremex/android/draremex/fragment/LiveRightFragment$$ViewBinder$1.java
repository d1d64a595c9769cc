package com.draremex.android.draremex.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife click binding for tv_buy_course. DebouncingOnClickListener drops rapid repeat clicks
 * before forwarding.
 */
class LiveRightFragment$$ViewBinder$1 extends DebouncingOnClickListener {
    final LiveRightFragment$$ViewBinder binder;
    final LiveRightFragment target;

    LiveRightFragment$$ViewBinder$1(LiveRightFragment$$ViewBinder binder, LiveRightFragment liveRightFragment) {
        this.binder = binder;
        this.target = liveRightFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.tv_buy_course(view);
    }
}
