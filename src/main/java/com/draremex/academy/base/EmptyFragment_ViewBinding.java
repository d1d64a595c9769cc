/*
 * Binds noData to the required EmptyView with id no_data in the source view, after the parent
 * binding has run. unbind clears that field before the parent unbinds, and a second unbind throws
 * IllegalStateException.
 */
package com.draremex.academy.base;

import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.view.EmptyView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class EmptyFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private EmptyFragment target;

  public EmptyFragment_ViewBinding(EmptyFragment target, View source) {
    super(target, source);
    this.target = target;

    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", EmptyView.class);
  }

  @Override
  public void unbind() {
    EmptyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noData = null;

    super.unbind();
  }
}
