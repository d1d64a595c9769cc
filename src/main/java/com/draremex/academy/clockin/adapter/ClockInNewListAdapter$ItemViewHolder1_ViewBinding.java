/*
 * Binds the one extra title view of ItemViewHolder1 on top of the task-row views that the parent
 * binding handles, and releases it on unbind before passing control to the parent.
 */
package com.draremex.academy.clockin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;

public class ClockInNewListAdapter$ItemViewHolder1_ViewBinding extends ClockInNewListAdapter$ItemViewHolder_ViewBinding {
  private ClockInNewListAdapter.ItemViewHolder1 target;

  public ClockInNewListAdapter$ItemViewHolder1_ViewBinding(ClockInNewListAdapter.ItemViewHolder1 target,
      View source) {
    super(target, source);

    this.target = target;

    target.tv_title_icon = Utils.findRequiredViewAsType(source, R.id.tv_title_icon, "field 'tv_title_icon'", TextView.class);
  }

  @Override
  public void unbind() {
    ClockInNewListAdapter.ItemViewHolder1 target = this.target;
    // Because target is nulled on the first call, a second unbind throws here before reaching the
    // parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_icon = null;

    super.unbind();
  }
}
