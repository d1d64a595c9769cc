package cn.dalmevia.android.common.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

class LiveActivity$$ViewBinder$5 extends DebouncingOnClickListener {
  final LiveActivity$$ViewBinder this$0;

  final cn.dalmevia.android.common.activity.LiveActivity target;

  LiveActivity$$ViewBinder$5(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
    Class hackClass = Hack.class;
    this.this$0 = binder;
    this.target = activity;
  }

  /**
   * Handles R.id.tv_video_speed, the view also stored as tvVideoSpeed, by passing that view to
   * tv_video_speed.
   */
  public void doClick(View view) {
    this.target.tv_video_speed(view);
  }
}
