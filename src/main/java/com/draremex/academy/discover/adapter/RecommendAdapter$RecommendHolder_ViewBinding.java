/*
 * Binds the three views that RecommendAdapter.RecommendHolder uses from its inflated item view,
 * and clears them again on unbind. The constructor runs once per holder on the UI thread, and
 * unbind may be called only once after it.
 */
package com.draremex.academy.discover.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecommendAdapter$RecommendHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.RecommendHolder target;

  @UiThread
  public RecommendAdapter$RecommendHolder_ViewBinding(RecommendAdapter.RecommendHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type, so a layout change shows up at inflation time.
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.llCouponCount = Utils.findRequiredViewAsType(source, R.id.ll_coupon_count, "field 'llCouponCount'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.RecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.tvCouponCount = null;
    target.llCouponCount = null;
    target.root = null;
  }
}
