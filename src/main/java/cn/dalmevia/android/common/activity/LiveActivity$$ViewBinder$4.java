package cn.dalmevia.android.common.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

class LiveActivity$$ViewBinder$4 extends DebouncingOnClickListener {
  final LiveActivity$$ViewBinder this$0;

  final cn.dalmevia.android.common.activity.LiveActivity target;

  LiveActivity$$ViewBinder$4(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
    Class hackClass = Hack.class;
    this.this$0 = binder;
    this.target = activity;
  }

  /**
   * Forwards tv_video_speed_1 clicks. It is debounced together with the other speed buttons and
   * every listener of this kind.
   */
  public void doClick(View view) {
    this.target.tv_video_speed_1(view);
  }
}
