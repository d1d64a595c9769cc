/*
 * Binder for CouponAdapter.ViewHolder. The constructor looks up the two select-none views in the
 * item view and stores them on the holder, and unbind clears them. Optional lookups are used, so
 * both fields stay null in coupon rows that lack these ids.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.ViewHolder target;

  public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivSelectNoneCheck = Utils.findOptionalViewAsType(source, R.id.iv_select_none_check, "field 'ivSelectNoneCheck'", ImageView.class);
    target.rlSelectNone = Utils.findOptionalViewAsType(source, R.id.rl_select_none, "field 'rlSelectNone'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CouponAdapter.ViewHolder target = this.target;
    // A second unbind call throws because target was already set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectNoneCheck = null;
    target.rlSelectNone = null;
  }
}
