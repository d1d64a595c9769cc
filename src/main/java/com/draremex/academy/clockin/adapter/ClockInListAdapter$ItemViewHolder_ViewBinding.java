/*
 * Binds the eight child views of one list-item row onto a ClockInListAdapter.ItemViewHolder, and
 * releases them again. The constructor looks each view up by id in the row's root view and writes
 * it straight into the holder's package-private fields. ButterKnife.bind in the holder's
 * constructor creates this binding, so the fields are filled before the holder reads tvTitle's
 * margin. unbind sets the same fields back to null.
 */
package com.draremex.academy.clockin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;
import com.draremex.academy.view.ShadowLayout;

public class ClockInListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null afterwards marks the binding as released.
   */
  private ClockInListAdapter.ItemViewHolder target;

  @UiThread
  public ClockInListAdapter$ItemViewHolder_ViewBinding(ClockInListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.ivTypeLabel = Utils.findRequiredViewAsType(source, R.id.iv_type_label, "field 'ivTypeLabel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvModuleName = Utils.findRequiredViewAsType(source, R.id.tv_module_name, "field 'tvModuleName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPersonNumber = Utils.findRequiredViewAsType(source, R.id.tv_person_number, "field 'tvPersonNumber'", TextView.class);
    target.tvClockIn = Utils.findRequiredViewAsType(source, R.id.tv_clock_in, "field 'tvClockIn'", TextView.class);
    target.layoutShadow = Utils.findRequiredViewAsType(source, R.id.layout_shadow, "field 'layoutShadow'", ShadowLayout.class);
    target.ivOver = Utils.findRequiredViewAsType(source, R.id.iv_over, "field 'ivOver'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockInListAdapter.ItemViewHolder target = this.target;
    // Calling unbind a second time fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTypeLabel = null;
    target.tvTitle = null;
    target.tvModuleName = null;
    target.tvTime = null;
    target.tvPersonNumber = null;
    target.tvClockIn = null;
    target.layoutShadow = null;
    target.ivOver = null;
  }
}
