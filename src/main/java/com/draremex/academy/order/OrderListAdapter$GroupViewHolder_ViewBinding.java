/*
 * Connects GroupViewHolder's two text fields to the order-number and status views of a group row,
 * and later releases them. The constructor runs from ButterKnife.bind in the holder, and unbind
 * may run only once.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.GroupViewHolder target;

  public OrderListAdapter$GroupViewHolder_ViewBinding(OrderListAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.GroupViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvId = null;
    target.tvStatus = null;
  }
}
