/*
 * Binds OrderDialog's views: the constructor looks up the header and container in the inflated
 * layout and assigns them to the dialog's fields, and unbind clears them again.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.Header;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderDialog_ViewBinding implements Unbinder {
  private OrderDialog target;

  public OrderDialog_ViewBinding(OrderDialog target, View source) {
    this.target = target;

    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
  }

  @Override
  public void unbind() {
    OrderDialog target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.header = null;
  }
}
