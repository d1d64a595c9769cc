/*
 * Binds superView to the required SuperFileView with id super_view, after the parent binding has
 * run. unbind clears that field before the parent unbinds, and a second unbind throws
 * IllegalStateException.
 */
package com.draremex.academy.base;

import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.view.SuperFileView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SuperViewActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private SuperViewActivity target;

  public SuperViewActivity_ViewBinding(SuperViewActivity target) {
    // With no explicit view given, this binds against the window's decor view, which holds the
    // layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SuperViewActivity_ViewBinding(SuperViewActivity target, View source) {
    super(target, source);
    this.target = target;

    target.superView = Utils.findRequiredViewAsType(source, R.id.super_view, "field 'superView'", SuperFileView.class);
  }

  @Override
  public void unbind() {
    SuperViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superView = null;

    super.unbind();
  }
}
