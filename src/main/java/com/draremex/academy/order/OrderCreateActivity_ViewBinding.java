/*
 * Assigns OrderCreateActivity's address, product, price, coupon, invoice, note and payment views
 * from layout IDs and clears them on unbind. By default lookup starts at the window's decor view,
 * after the base binding has run. Each lookup is required, so a missing ID or a view of the wrong
 * type makes the binding throw at once. unbind nulls only this subclass's fields and then hands
 * off to the base class.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderCreateActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private OrderCreateActivity target;

  public OrderCreateActivity_ViewBinding(OrderCreateActivity target) {
    // The decor view spans the whole window, so IDs anywhere in the content layout are reachable.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCreateActivity_ViewBinding(OrderCreateActivity target, View source) {
    // Base fields are bound before any of these are assigned.
    super(target, source);

    // Kept so unbind can reach the fields; nulling it there marks the binding as cleared.
    this.target = target;

    // Field names are tied to the activity's fields and the IDs to the layout; renaming either
    // side means changing the matching line here and in unbind.
    target.ll_addrress_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_addrress_wrapper, "field 'll_addrress_wrapper'", LinearLayout.class);
    target.rl_addrress = Utils.findRequiredViewAsType(source, R.id.rl_addrress, "field 'rl_addrress'", RelativeLayout.class);
    target.ll_no_addrress = Utils.findRequiredViewAsType(source, R.id.ll_no_addrress, "field 'll_no_addrress'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    // Field and ID names can differ, as with llGood and ll_good; the quoted string only labels the
    // error if the lookup fails.
    target.llGood = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvGoodRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_real_price, "field 'tvGoodRealPrice'", TextView.class);
    target.tvGoodOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_origin_price, "field 'tvGoodOriginPrice'", TextView.class);
    target.tvOvertime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'tvOvertime'", TextView.class);
    target.tvServiceProvider = Utils.findRequiredViewAsType(source, R.id.tv_service_provider, "field 'tvServiceProvider'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.tv_coupon_price = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tv_coupon_price'", TextView.class);
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.tv_invoice_content = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tv_invoice_content'", TextView.class);
    target.rl_invoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'rl_invoice'", RelativeLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    // The class argument must match the layout's view type, here EditText, or the lookup throws.
    target.edNote = Utils.findRequiredViewAsType(source, R.id.ed_note, "field 'edNote'", EditText.class);
    target.rlNote = Utils.findRequiredViewAsType(source, R.id.rl_note, "field 'rlNote'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OrderCreateActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so a field added there needs a matching
    // line too.
    target.ll_addrress_wrapper = null;
    target.rl_addrress = null;
    target.ll_no_addrress = null;
    target.tv_name = null;
    target.tv_tel = null;
    target.tv_address = null;
    target.iv_cover = null;
    target.llGood = null;
    target.tv_title = null;
    target.tvCategory = null;
    target.tvGoodRealPrice = null;
    target.tvGoodOriginPrice = null;
    target.tvOvertime = null;
    target.tvServiceProvider = null;
    target.tv_origin_price = null;
    target.tv_coupon_price = null;
    target.rl_coupon = null;
    target.tv_invoice_content = null;
    target.rl_invoice = null;
    target.rl_bottom = null;
    target.tv_pay = null;
    target.tvRealPrice = null;
    target.edNote = null;
    target.rlNote = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
