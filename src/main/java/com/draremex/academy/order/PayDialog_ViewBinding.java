/*
 * Assigns PayDialog's 17 view fields from a source view given by the caller and clears them again
 * on unbind. It attaches no listeners and has no base class, so unbind only nulls fields. Most
 * fields come in repeated groups of a RelativeLayout row, an ImageView and an error TextView, plus
 * a close icon, price and pay texts, a content view and a hint.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public final class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  /**
   * There is no single-argument constructor, so the caller must supply the view to search, such as
   * the dialog's inflated root.
   */
  public PayDialog_ViewBinding(PayDialog target, View source) {
    this.target = target;

    // Each typed lookup fails if the id is missing or the view is not of the given class. The
    // quoted string names the field for that failure's message.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.rlWxpay = Utils.findRequiredViewAsType(source, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.tvWxErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_wx_error_msg, "field 'tvWxErrorMsg'", TextView.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    target.tvAliErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_ali_error_msg, "field 'tvAliErrorMsg'", TextView.class);
    target.rlUnion = Utils.findRequiredViewAsType(source, R.id.rl_union, "field 'rlUnion'", RelativeLayout.class);
    target.ivUnion = Utils.findRequiredViewAsType(source, R.id.iv_union, "field 'ivUnion'", ImageView.class);
    target.tvUnionErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_union_error_msg, "field 'tvUnionErrorMsg'", TextView.class);
    target.rlStages = Utils.findRequiredViewAsType(source, R.id.rl_stages, "field 'rlStages'", RelativeLayout.class);
    target.ivStages = Utils.findRequiredViewAsType(source, R.id.iv_stages, "field 'ivStages'", ImageView.class);
    target.tvStagesErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_stages_error_msg, "field 'tvStagesErrorMsg'", TextView.class);
    // This field is looked up as a plain View with no type check, unlike the typed lookups around
    // it.
    target.lvContent = Utils.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    PayDialog target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvPrice = null;
    target.tvPay = null;
    target.rlWxpay = null;
    target.ivWx = null;
    target.tvWxErrorMsg = null;
    target.rlAlipay = null;
    target.ivAlipay = null;
    target.tvAliErrorMsg = null;
    target.rlUnion = null;
    target.ivUnion = null;
    target.tvUnionErrorMsg = null;
    target.rlStages = null;
    target.ivStages = null;
    target.tvStagesErrorMsg = null;
    target.lvContent = null;
    target.tvHint = null;
  }
}
