/*
 * Binds target.rv to the required CustomRecycleView with id rv in the source view, after the
 * parent binding has run. unbind nulls that field before the parent unbinds, and a second unbind
 * throws IllegalStateException.
 */
package com.draremex.academy.base;

import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.view.custom.CustomRecycleView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseListFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private BaseListFragment target;

  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", CustomRecycleView.class);
  }

  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    super.unbind();
  }
}
