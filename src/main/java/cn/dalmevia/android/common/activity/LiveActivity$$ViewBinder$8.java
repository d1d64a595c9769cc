package cn.dalmevia.android.common.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

/**
 * Calls iv_back. Target is final and set once in the constructor, so the same activity always
 * receives these clicks.
 */
class LiveActivity$$ViewBinder$8 extends DebouncingOnClickListener {
  final LiveActivity$$ViewBinder this$0;

  final cn.dalmevia.android.common.activity.LiveActivity target;

  LiveActivity$$ViewBinder$8(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
    Class hackClass = Hack.class;
    this.this$0 = binder;
    this.target = activity;
  }

  public void doClick(View view) {
    this.target.iv_back(view);
  }
}
