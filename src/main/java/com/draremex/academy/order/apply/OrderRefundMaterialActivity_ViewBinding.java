/*
 * Connects OrderRefundMaterialActivity's eight view fields to its layout after the base binding
 * has filled the shared OrderApplyBaseActivity fields, and undoes both on unbind. Every lookup is
 * required, so a layout missing any of these ids fails while the binding is being built rather
 * than leaving a field null.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.view.Header;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderRefundMaterialActivity_ViewBinding extends OrderApplyBaseActivity_ViewBinding {
  private OrderRefundMaterialActivity target;

  public OrderRefundMaterialActivity_ViewBinding(OrderRefundMaterialActivity target) {
    // This binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefundMaterialActivity_ViewBinding(OrderRefundMaterialActivity target, View source) {
    // The base class binds its fields before any of this class's lookups run.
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
    OrderRefundMaterialActivity target = this.target;
    // A repeated unbind throws, because the first call set target to null.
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

    // The base-class bindings are released last, after this class's fields.
    super.unbind();
  }
}
