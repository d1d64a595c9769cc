/*
 * Assigns CouponDialog's web view, close button and loading view by resource id and nulls them on
 * unbind. A missing view or a wrong view type makes binding throw.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.custom.CustomWebView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CouponDialog_ViewBinding implements Unbinder {
  private CouponDialog target;

  public CouponDialog_ViewBinding(CouponDialog target) {
    // Searches the window's decor view, so the content must already be set. CouponDialog itself
    // binds against its inflated content view through the two-argument form.
    this(target, target.getWindow().getDecorView());
  }

  public CouponDialog_ViewBinding(CouponDialog target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", CustomWebView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rlLoading = Utils.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
  }

  @Override
  public void unbind() {
    CouponDialog target = this.target;
    // Because target is nulled below, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.ivClose = null;
    target.rlLoading = null;
  }
}
