/*
 * Connects each bound view field of PayOrderActivity to its view in the layout, and sets those
 * fields back to null on unbind. Each lookup goes through Utils.findRequiredViewAsType, which
 * throws when an ID is absent or has the wrong type, so layout IDs and field types must match. The
 * base binding handles the views of BaseTitleActivity.
 */
package com.draremex.academy.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class PayOrderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards, which marks the binding as cleared.
   */
  private PayOrderActivity target;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // Uses the window's decor view as the root, so every ID is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target, View source) {
    // The base binding runs first, so the base class's views are set before these.
    super(target, source);

    this.target = target;

    // Each description string names the field in the error raised when its view is missing or of
    // the wrong type.
    target.ll_addrress_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_addrress_wrapper, "field 'll_addrress_wrapper'", LinearLayout.class);
    target.rl_addrress = Utils.findRequiredViewAsType(source, R.id.rl_addrress, "field 'rl_addrress'", RelativeLayout.class);
    target.rl_no_addrress = Utils.findRequiredViewAsType(source, R.id.rl_no_addrress, "field 'rl_no_addrress'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.llGood = Utils.findRequiredViewAsType(source, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvGoodRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_real_price, "field 'tvGoodRealPrice'", TextView.class);
    target.tvGoodOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_good_origin_price, "field 'tvGoodOriginPrice'", TextView.class);
    target.tvOvertime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'tvOvertime'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.tv_coupon_price = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tv_coupon_price'", TextView.class);
    target.tv_real_price = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tv_real_price'", TextView.class);
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.tv_coupon_num = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tv_coupon_num'", TextView.class);
    target.ll_pay_method = Utils.findRequiredViewAsType(source, R.id.ll_pay_method, "field 'll_pay_method'", LinearLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb_wx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rb_wx'", RadioButton.class);
    target.rb_alipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rb_alipay'", RadioButton.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
  }

  @Override
  public void unbind() {
    PayOrderActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views.
    target.ll_addrress_wrapper = null;
    target.rl_addrress = null;
    target.rl_no_addrress = null;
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
    target.tv_origin_price = null;
    target.tv_coupon_price = null;
    target.tv_real_price = null;
    target.rl_coupon = null;
    target.tv_coupon_num = null;
    target.ll_pay_method = null;
    target.rg = null;
    target.rb_wx = null;
    target.rb_alipay = null;
    target.rl_bottom = null;
    target.tv_pay = null;

    // Base fields are cleared last, the reverse of the order used when binding.
    super.unbind();
  }
}
