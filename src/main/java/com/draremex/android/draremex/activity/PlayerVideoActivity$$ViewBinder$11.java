package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

/**
 * Not debounced: every item tap reaches onVideoListClick. Only the position is forwarded; the
 * tapped view and row id are dropped.
 */
class PlayerVideoActivity$$ViewBinder$11 implements AdapterView.OnItemClickListener {
    final /* synthetic */ PlayerVideoActivity$$ViewBinder this$0;
    final /* synthetic */ PlayerVideoActivity val$target;

    PlayerVideoActivity$$ViewBinder$11(PlayerVideoActivity$$ViewBinder binder, PlayerVideoActivity playerVideoActivity) {
        this.this$0 = binder;
        this.val$target = playerVideoActivity;
        // reference to the Nuwa hotfix Hack class
        Class<Hack> hackClass = Hack.class;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.val$target.onVideoListClick(position);
    }
}
