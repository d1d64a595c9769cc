/*
 * Binds the refund-path activity's views and row clicks through ButterKnife's helpers, and
 * releases them again. The constructor finds each view under the given root and stores it in the
 * activity's fields; every lookup except goodsView is required, so a missing view fails binding
 * while goodsView may stay null. The three path rows get debounced listeners that call the
 * matching activity methods. unbind clears the fields and listeners and may run only once.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.Header;
import com.draremex.academy.view.MultipleRefundGoodView;

import unnamed.R;

public class OrderApplyRefundPathActivity_ViewBinding extends OrderApplyBaseActivity_ViewBinding {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private OrderApplyRefundPathActivity target;

  /**
   * Row views kept apart from the activity's fields so unbind can still remove their listeners
   * after nulling those fields.
   */
  private View viewInvoiceRefundRela;
  private View viewMaterialRefundRela;
  private View viewBankRefundRela;

  public OrderApplyRefundPathActivity_ViewBinding(OrderApplyRefundPathActivity target) {
    // Binding with no explicit root searches the window's decor view, covering the whole content.
    this(target, target.getWindow().getDecorView());
  }

  public OrderApplyRefundPathActivity_ViewBinding(final OrderApplyRefundPathActivity target,
      View source) {
    // The base binding attaches its own views before this class adds its own.
    super(target, source);

    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    target.tvRefundPath = Utils.findRequiredViewAsType(source, R.id.tv_refund_path, "field 'tvRefundPath'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Optional lookup: goodsView is null if the layout lacks it, and binding does not fail.
    target.goodsView = Utils.findOptionalViewAsType(source, R.id.goods_view, "field 'goodsView'", MultipleRefundGoodView.class);
    target.invoiceRefundTv = Utils.findRequiredViewAsType(source, R.id.invoice_refund_tv, "field 'invoiceRefundTv'", TextView.class);
    // Found as a plain View so one reference can be cast into the field and given the listener;
    // the text names both field and method for the error raised if it is missing.
    viewInvoiceRefundRela = Utils.findRequiredView(source, R.id.invoice_refund_rela, "field 'invoiceRefundRela' and method 'invoiceRefundRela'");
    target.invoiceRefundRela = Utils.castView(viewInvoiceRefundRela, R.id.invoice_refund_rela, "field 'invoiceRefundRela'", RelativeLayout.class);
    // DebouncingOnClickListener ignores quick repeat clicks, so one tap opens one child screen.
    viewInvoiceRefundRela.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.invoiceRefundRela();
      }
    });
    target.materialRefundTv = Utils.findRequiredViewAsType(source, R.id.material_refund_tv, "field 'materialRefundTv'", TextView.class);
    viewMaterialRefundRela = Utils.findRequiredView(source, R.id.material_refund_rela, "field 'materialRefundRela' and method 'materialRefundRela'");
    target.materialRefundRela = Utils.castView(viewMaterialRefundRela, R.id.material_refund_rela, "field 'materialRefundRela'", RelativeLayout.class);
    viewMaterialRefundRela.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.materialRefundRela();
      }
    });
    target.bankRefundTv = Utils.findRequiredViewAsType(source, R.id.bank_refund_tv, "field 'bankRefundTv'", TextView.class);
    viewBankRefundRela = Utils.findRequiredView(source, R.id.bank_refund_rela, "field 'bankRefundRela' and method 'bankRefundRela'");
    target.bankRefundRela = Utils.castView(viewBankRefundRela, R.id.bank_refund_rela, "field 'bankRefundRela'", RelativeLayout.class);
    viewBankRefundRela.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.bankRefundRela();
      }
    });
  }

  @Override
  public void unbind() {
    OrderApplyRefundPathActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.tvRefundPath = null;
    target.scrollView = null;
    target.btnSubmit = null;
    target.llBottom = null;
    target.goodsView = null;
    target.invoiceRefundTv = null;
    target.invoiceRefundRela = null;
    target.materialRefundTv = null;
    target.materialRefundRela = null;
    target.bankRefundTv = null;
    target.bankRefundRela = null;

    // The listeners capture the activity, so removing them stops the views from holding it.
    viewInvoiceRefundRela.setOnClickListener(null);
    viewInvoiceRefundRela = null;
    viewMaterialRefundRela.setOnClickListener(null);
    viewMaterialRefundRela = null;
    viewBankRefundRela.setOnClickListener(null);
    viewBankRefundRela = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
