/*
 * Connects OrderDetailActivity's order-detail view fields to views in the activity's layout by id
 * and releases them on unbind. These fields cover order id and times, the address block, price and
 * coupon lines, pay and cancel actions, status, pay method and invoice. Views are found through
 * ButterKnife's Utils; a missing id fails the lookup, and typed lookups also fail on a wrong view
 * class. unbind may run once: it clears the target, nulls every bound field, and then calls the
 * base unbind. The base binding class handles fields declared in BaseAppActivity.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.MultipleGoodView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderDetailActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private OrderDetailActivity target;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Without an explicit source view, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // The base binding runs first, before this class binds its own fields.
    super(target, source);

    this.target = target;

    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.rlAddrress = Utils.findRequiredViewAsType(source, R.id.rl_addrress, "field 'rlAddrress'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // The field rlExpress is looked up by the ll_express id and typed as LinearLayout, so both the
    // id and the field type must stay in step with the layout.
    target.rlExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'rlExpress'", LinearLayout.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.tv_coupon_price = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tv_coupon_price'", TextView.class);
    target.tv_inside_coupon_title = Utils.findRequiredViewAsType(source, R.id.tv_inside_coupon_title, "field 'tv_inside_coupon_title'", TextView.class);
    target.tv_inside_coupon_price = Utils.findRequiredViewAsType(source, R.id.tv_inside_coupon_price, "field 'tv_inside_coupon_price'", TextView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.goodsView = Utils.findRequiredViewAsType(source, R.id.goods_view, "field 'goodsView'", MultipleGoodView.class);
    target.tvCounter = Utils.findRequiredViewAsType(source, R.id.tv_counter, "field 'tvCounter'", TextView.class);
    target.ivOrderStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_order_status_icon, "field 'ivOrderStatusIcon'", ImageView.class);
    target.tvOrderStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_status_title, "field 'tvOrderStatusTitle'", TextView.class);
    target.rlAddrressWrapper = Utils.findRequiredViewAsType(source, R.id.rl_addrress_wrapper, "field 'rlAddrressWrapper'", RelativeLayout.class);
    target.rlPlusAddress = Utils.findRequiredViewAsType(source, R.id.rl_plus_address, "field 'rlPlusAddress'", RelativeLayout.class);
    // The untyped lookup leaves spaceHolder as a plain View, so any view class in the layout is
    // accepted.
    target.spaceHolder = Utils.findRequiredView(source, R.id.space_holder, "field 'spaceHolder'");
    target.tvCopyOrderId = Utils.findRequiredViewAsType(source, R.id.tv_copy_order_id, "field 'tvCopyOrderId'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tvPayMethod'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvInvoiceHint = Utils.findRequiredViewAsType(source, R.id.tv_invoice_hint, "field 'tvInvoiceHint'", TextView.class);
    target.llPayOnPcHint = Utils.findRequiredViewAsType(source, R.id.ll_pay_on_pc_hint, "field 'llPayOnPcHint'", LinearLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.tvRedTitle = Utils.findRequiredViewAsType(source, R.id.tv_red_title, "field 'tvRedTitle'", TextView.class);
    target.tvRedPrice = Utils.findRequiredViewAsType(source, R.id.tv_red_price, "field 'tvRedPrice'", TextView.class);
    // rlInvoice is likewise bound as a plain View without a type check.
    target.rlInvoice = Utils.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice'");
    target.tv_invoice_content = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tv_invoice_content'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind call throws because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the check above.
    this.target = null;

    target.tv_order_id = null;
    target.tv_order_time = null;
    target.tv_pay_time = null;
    target.rlAddrress = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_address = null;
    target.rlExpress = null;
    target.tv_origin_price = null;
    target.tv_coupon_price = null;
    target.tv_inside_coupon_title = null;
    target.tv_inside_coupon_price = null;
    target.tv_real_price = null;
    target.tv_cancel = null;
    target.llBottom = null;
    target.tv_pay = null;
    target.goodsView = null;
    target.tvCounter = null;
    target.ivOrderStatusIcon = null;
    target.tvOrderStatusTitle = null;
    target.rlAddrressWrapper = null;
    target.rlPlusAddress = null;
    target.spaceHolder = null;
    target.tvCopyOrderId = null;
    target.tvPayMethod = null;
    target.tvPayMoney = null;
    target.tvInvoiceHint = null;
    target.llPayOnPcHint = null;
    target.arrow = null;
    target.tvRedTitle = null;
    target.tvRedPrice = null;
    target.rlInvoice = null;
    target.tv_invoice_content = null;

    // The base class releases its own bindings only after these fields are nulled.
    super.unbind();
  }
}
