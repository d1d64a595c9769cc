/*
 * Binds CouponListActivity's webView field to the view with id web_view, after the base class
 * binds its own views. The one-argument constructor searches the activity's window decor view.
 * unbind clears the field, then lets the base class unbind, and fails if it is called a second
 * time.
 */
package com.draremex.academy.order;

import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.custom.CustomWebView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CouponListActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private CouponListActivity target;

  public CouponListActivity_ViewBinding(CouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponListActivity_ViewBinding(CouponListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws when the layout has no web_view or the view is not a CustomWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    CouponListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
