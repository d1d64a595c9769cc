/*
 * Wires the play/pause view of VodMobileActivity to onPlaybackClick on top of the base activity's
 * bindings, and removes that listener again on unbind.
 */
package com.draremex.academy.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VodMobileActivity_ViewBinding extends AbsLiveMobileActivity_ViewBinding {
  private VodMobileActivity target;

  private View viewIvPlayBack;

  public VodMobileActivity_ViewBinding(VodMobileActivity target) {
    // Searches from the window's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  public VodMobileActivity_ViewBinding(final VodMobileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_play_back, "method 'onPlaybackClick'");
    viewIvPlayBack = view;
    // Clicks that arrive in immediate succession are dropped, so one tap does not toggle playback
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlaybackClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvPlayBack.setOnClickListener(null);
    viewIvPlayBack = null;

    super.unbind();
  }
}
