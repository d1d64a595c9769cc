/*
 * Binds and releases the one text view of ProtocolAdapter's remind row: the constructor looks up
 * tv_view_remind in the row's view and stores it in the holder's tvViewRemind, and unbind clears
 * that field.
 */
package com.draremex.academy.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ProtocolAdapter$ItemViewHolder1_ViewBinding implements Unbinder {
  private ProtocolAdapter.ItemViewHolder1 target;

  @UiThread
  public ProtocolAdapter$ItemViewHolder1_ViewBinding(ProtocolAdapter.ItemViewHolder1 target, View source) {
    this.target = target;

    target.tvViewRemind = Utils.findRequiredViewAsType(source, R.id.tv_view_remind, "field 'tvViewRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolAdapter.ItemViewHolder1 target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvViewRemind = null;
  }
}
