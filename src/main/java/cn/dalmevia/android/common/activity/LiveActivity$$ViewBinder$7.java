package cn.dalmevia.android.common.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

/**
 * Set on ll_video_mask, not on the imGlDocView view. Clicking the mask calls the imGlDocView
 * method.
 */
class LiveActivity$$ViewBinder$7 extends DebouncingOnClickListener {
  final LiveActivity$$ViewBinder this$0;

  final cn.dalmevia.android.common.activity.LiveActivity target;

  LiveActivity$$ViewBinder$7(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
    Class hackClass = Hack.class;
    this.this$0 = binder;
    this.target = activity;
  }

  public void doClick(View view) {
    this.target.imGlDocView(view);
  }
}
