package cn.dalmevia.android.common.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

/**
 * Forwards clicks on R.id.iv_play_in_menu to iv_play_in_menu. It is created once per bind and set
 * on that view only.
 */
class LiveActivity$$ViewBinder$10 extends DebouncingOnClickListener {
  final LiveActivity$$ViewBinder this$0;

  final cn.dalmevia.android.common.activity.LiveActivity target;

  LiveActivity$$ViewBinder$10(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
    Class hackClass = Hack.class;
    this.this$0 = binder;
    this.target = activity;
  }

  public void doClick(View view) {
    this.target.iv_play_in_menu(view);
  }
}
