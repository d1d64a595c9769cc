/*
 * Connects OrderCreateFragment's nine view fields to their views in the inflated layout by id and
 * releases them on unbind. The constructor looks up each view through ButterKnife's Utils, which
 * rejects a missing id or a wrong view type. unbind may run once: it clears the target reference,
 * nulls every bound field, and then lets the base binding release its own fields.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderCreateFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private OrderCreateFragment target;

  public OrderCreateFragment_ViewBinding(OrderCreateFragment target, View source) {
    // The base binding runs first and handles the fields declared in BaseAppFragment.
    super(target, source);

    this.target = target;

    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvOriginGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_goods_price, "field 'tvOriginGoodsPrice'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvNetpayPrice = Utils.findRequiredViewAsType(source, R.id.tv_netpay_price, "field 'tvNetpayPrice'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderCreateFragment target = this.target;
    // A second unbind call throws because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvOriginGoodsPrice = null;
    target.tvHint = null;
    target.tvPrice = null;
    target.tvCoupon = null;
    target.tvNetpayPrice = null;
    target.tvPay = null;
    target.rlCoupon = null;

    // The base fields are released after this class's fields.
    super.unbind();
  }
}
