/*
 * ButterKnife binding for the refund card screen. The constructor first lets the base binding bind
 * its views, then looks up each required view by id under the source view and assigns it to the
 * activity field. unbind clears those fields and then calls the base unbind, in reverse order.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.view.MoreEditView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderApplyRefundCardActivity_ViewBinding extends OrderApplyBaseActivity_ViewBinding {
  /**
   * Kept until unbind, and cleared there, so that a second unbind can be detected.
   */
  private OrderApplyRefundCardActivity target;

  public OrderApplyRefundCardActivity_ViewBinding(OrderApplyRefundCardActivity target) {
    // Without an explicit source view, lookups start at the activity window's decor view, which
    // holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderApplyRefundCardActivity_ViewBinding(OrderApplyRefundCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.tvLoanState = Utils.findRequiredViewAsType(source, R.id.tv_loan_state, "field 'tvLoanState'", TextView.class);
    target.rlChooseBank = Utils.findRequiredViewAsType(source, R.id.rl_choose_bank, "field 'rlChooseBank'", RelativeLayout.class);
    target.ivOpenBankName = Utils.findRequiredViewAsType(source, R.id.iv_open_bank_name, "field 'ivOpenBankName'", ImageView.class);
    target.tvChooseBank = Utils.findRequiredViewAsType(source, R.id.tv_choose_bank, "field 'tvChooseBank'", TextView.class);
    target.edOpenBankName = Utils.findRequiredViewAsType(source, R.id.ed_open_bank_name, "field 'edOpenBankName'", MoreEditView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.edBankAccountName = Utils.findRequiredViewAsType(source, R.id.ed_bank_account_name, "field 'edBankAccountName'", EditText.class);
    target.edBankCardNumber = Utils.findRequiredViewAsType(source, R.id.ed_bank_card_number, "field 'edBankCardNumber'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    OrderApplyRefundCardActivity target = this.target;
    // A second unbind throws instead of clearing fields twice, because target is set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoanState = null;
    target.rlChooseBank = null;
    target.ivOpenBankName = null;
    target.tvChooseBank = null;
    target.edOpenBankName = null;
    target.btnSubmit = null;
    target.edBankAccountName = null;
    target.edBankCardNumber = null;
    target.scrollView = null;

    super.unbind();
  }
}
