package cn.dalmevia.android.common.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

class LiveActivity$$ViewBinder$6 extends DebouncingOnClickListener {
  final LiveActivity$$ViewBinder this$0;

  final cn.dalmevia.android.common.activity.LiveActivity target;

  LiveActivity$$ViewBinder$6(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
    Class hackClass = Hack.class;
    this.this$0 = binder;
    this.target = activity;
  }

  /**
   * Calls tv_video_speed_2. Taps on two different speed buttons within one frame count once; the
   * later one is dropped.
   */
  public void doClick(View view) {
    this.target.tv_video_speed_2(view);
  }
}
