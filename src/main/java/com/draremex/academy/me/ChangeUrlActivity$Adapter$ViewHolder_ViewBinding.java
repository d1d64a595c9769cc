/*
 * Binds the adapter's row holder to the views inside one row view, then releases them again: the
 * constructor looks up each required view by id and stores it in the matching holder field, and
 * unbind nulls those fields. Call unbind once after construction; a second call throws because the
 * target reference has already been cleared.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ChangeUrlActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangeUrlActivity.Adapter.ViewHolder target;

  public ChangeUrlActivity$Adapter$ViewHolder_ViewBinding(ChangeUrlActivity.Adapter.ViewHolder target,
      View source) {
    // Kept so unbind can reach the same holder; a null here is what marks the bindings as already
    // cleared.
    this.target = target;

    // findRequiredViewAsType fails if the id is absent under source or the view is not an
    // EditText; the quoted field name only labels that error.
    target.etAPI = Utils.findRequiredViewAsType(source, R.id.et_api, "field 'etAPI'", EditText.class);
    target.etAPP = Utils.findRequiredViewAsType(source, R.id.et_app, "field 'etAPP'", EditText.class);
    target.etAPPH5 = Utils.findRequiredViewAsType(source, R.id.et_app_h5, "field 'etAPPH5'", EditText.class);
    target.etAPPPassport = Utils.findRequiredViewAsType(source, R.id.et_app_passport, "field 'etAPPPassport'", EditText.class);
    target.etAPPAgreementH5 = Utils.findRequiredViewAsType(source, R.id.et_app_agreement_h5, "field 'etAPPAgreementH5'", EditText.class);
    target.etAPPCouponH5 = Utils.findRequiredViewAsType(source, R.id.et_app_coupon_h5, "field 'etAPPCouponH5'", EditText.class);
    target.etAPPV5 = Utils.findRequiredViewAsType(source, R.id.et_app_v5, "field 'etAPPV5'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeUrlActivity.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAPI = null;
    target.etAPP = null;
    target.etAPPH5 = null;
    target.etAPPPassport = null;
    target.etAPPAgreementH5 = null;
    target.etAPPCouponH5 = null;
    target.etAPPV5 = null;
    target.text = null;
  }
}
