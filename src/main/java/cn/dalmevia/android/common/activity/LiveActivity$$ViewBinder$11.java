package cn.dalmevia.android.common.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

class LiveActivity$$ViewBinder$11 extends DebouncingOnClickListener {
  final LiveActivity$$ViewBinder this$0;

  final cn.dalmevia.android.common.activity.LiveActivity target;

  LiveActivity$$ViewBinder$11(LiveActivity$$ViewBinder binder, cn.dalmevia.android.common.activity.LiveActivity activity) {
    Class hackClass = Hack.class;
    this.this$0 = binder;
    this.target = activity;
  }

  /**
   * Calls tv_ppt with the clicked view. The debounce flag is shared with every other listener in
   * this binder.
   */
  public void doClick(View view) {
    this.target.tv_ppt(view);
  }
}
