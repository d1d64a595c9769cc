package cn.dalmevia.android.common.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

/**
 * Calls tv_video_speed_normal. Unbind leaves this listener on its view, and target is not cleared
 * there.
 */
class LiveActivity$$ViewBinder$3 extends DebouncingOnClickListener {
  final LiveActivity$$ViewBinder this$0;

  final cn.dalmevia.android.common.activity.LiveActivity target;

  LiveActivity$$ViewBinder$3(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
    Class hackClass = Hack.class;
    this.this$0 = binder;
    this.target = activity;
  }

  public void doClick(View view) {
    this.target.tv_video_speed_normal(view);
  }
}
