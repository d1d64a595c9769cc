/*
 * Wires the three row views of PlayerControlView.ArListHolder by resource id when the binding is
 * constructed, and unbind() nulls them again and drops its reference to the holder.
 */
package com.draremex.academy.vod;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class PlayerControlView$ArListHolder_ViewBinding implements Unbinder {
  private PlayerControlView.ArListHolder target;

  @UiThread
  public PlayerControlView$ArListHolder_ViewBinding(PlayerControlView.ArListHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the view is missing or has another type, binding fails with an
    // exception that quotes the given field string.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time_dis = Utils.findRequiredViewAsType(source, R.id.tv_time_dis, "field 'tv_time_dis'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayerControlView.ArListHolder target = this.target;
    // A second unbind throws, because the first one has already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_time_dis = null;
    target.ll_content = null;
  }
}
