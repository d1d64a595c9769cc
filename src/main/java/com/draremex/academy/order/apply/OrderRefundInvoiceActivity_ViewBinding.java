/*
 * Wires OrderRefundInvoiceActivity's view fields to views in its layout and releases them later,
 * on top of the bindings OrderApplyBaseActivity_ViewBinding makes for the shared base fields. The
 * constructor first lets the base bind, then looks up eight views by resource id and assigns them
 * straight into the activity. unbind clears those eight fields and then hands off to the base, so
 * both layers are released in reverse order of binding.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.view.Header;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderRefundInvoiceActivity_ViewBinding extends OrderApplyBaseActivity_ViewBinding {
  private OrderRefundInvoiceActivity target;

  public OrderRefundInvoiceActivity_ViewBinding(OrderRefundInvoiceActivity target) {
    // Using the window's decor view means setContentView must already have run, or the required
    // lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefundInvoiceActivity_ViewBinding(OrderRefundInvoiceActivity target, View source) {
    // The base binding runs first, so the shared base-class fields are in place before this class
    // adds its own.
    super(target, source);

    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    target.tvLoanState = Utils.findRequiredViewAsType(source, R.id.tv_loan_state, "field 'tvLoanState'", TextView.class);
    target.edInvoice = Utils.findRequiredViewAsType(source, R.id.ed_invoice, "field 'edInvoice'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderRefundInvoiceActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.tvLoanState = null;
    target.edInvoice = null;
    target.scrollView = null;
    target.btnSubmit = null;
    target.nameTv = null;
    target.addressTv = null;
    target.numberTv = null;

    // This class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
