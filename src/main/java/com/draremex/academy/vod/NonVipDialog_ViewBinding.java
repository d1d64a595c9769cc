/*
 * Connects NonVipDialog to its inflated layout. When ButterKnife.bind(this, view) runs in
 * onCreateDialog, this class fills mCoupon from source and wires the close and buy views to
 * onCloseClick and onBuyClick; unbind() undoes both.
 */
package com.draremex.academy.vod;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class NonVipDialog_ViewBinding implements Unbinder {
  private NonVipDialog target;

  private View closeView;

  private View buyView;

  /**
   * Each lookup fails with its description text if the id is missing from source; the
   * DebouncingOnClickListener drops rapid repeat clicks.
   */
  public NonVipDialog_ViewBinding(final NonVipDialog target, View source) {
    this.target = target;

    View view;
    target.mCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_buy, "method 'onBuyClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NonVipDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoupon = null;

    closeView.setOnClickListener(null);
    closeView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
