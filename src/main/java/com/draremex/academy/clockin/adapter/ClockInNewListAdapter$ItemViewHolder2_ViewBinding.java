/*
 * Attaches the three header views of ItemViewHolder2 from the inflated row and detaches them
 * again. The constructor looks each one up by id and expected type, and fails with an exception if
 * the layout lacks it. unbind nulls the fields so the holder no longer refers to those views.
 */
package com.draremex.academy.clockin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;

public class ClockInNewListAdapter$ItemViewHolder2_ViewBinding implements Unbinder {
  private ClockInNewListAdapter.ItemViewHolder2 target;

  public ClockInNewListAdapter$ItemViewHolder2_ViewBinding(ClockInNewListAdapter.ItemViewHolder2 target,
      View source) {
    this.target = target;

    target.tv_my_title = Utils.findRequiredViewAsType(source, R.id.tv_my_title, "field 'tv_my_title'", TextView.class);
    target.tv_my_all = Utils.findRequiredViewAsType(source, R.id.tv_my_all, "field 'tv_my_all'", TextView.class);
    target.iv_my_all = Utils.findRequiredViewAsType(source, R.id.iv_my_all, "field 'iv_my_all'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClockInNewListAdapter.ItemViewHolder2 target = this.target;
    // Clearing target first makes any repeated unbind throw instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_my_title = null;
    target.tv_my_all = null;
    target.iv_my_all = null;
  }
}
