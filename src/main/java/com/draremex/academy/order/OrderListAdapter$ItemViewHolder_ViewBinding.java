/*
 * Looks up every view of an order goods row by id, stores each in the matching ItemViewHolder
 * field, and clears all of them again on unbind. The constructor runs when ItemViewHolder calls
 * ButterKnife.bind, so the fields are filled before that holder attaches its expand-arrow click
 * listener. unbind clears the stored target first, which makes it callable only once.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between construction and unbind; null afterwards marks the bindings as
   * cleared.
   */
  private OrderListAdapter.ItemViewHolder target;

  /**
   * Each lookup searches source's view tree. A missing id, or a view of another class, makes Utils
   * throw with the quoted field description, so order_list_item must contain all 32 ids with these
   * types.
   */
  public OrderListAdapter$ItemViewHolder_ViewBinding(OrderListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field, so a failed lookup points straight at the field
    // whose id was not found.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvOvertime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'tvOvertime'", TextView.class);
    target.tvServiceProvider = Utils.findRequiredViewAsType(source, R.id.tv_service_provider, "field 'tvServiceProvider'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    target.tvStateApply = Utils.findRequiredViewAsType(source, R.id.tv_state_apply, "field 'tvStateApply'", TextView.class);
    target.tvRedDotApply = Utils.findRequiredViewAsType(source, R.id.tv_red_dot_apply, "field 'tvRedDotApply'", TextView.class);
    target.layoutStateApply = Utils.findRequiredViewAsType(source, R.id.layout_state_apply, "field 'layoutStateApply'", FrameLayout.class);
    target.tvStateApplyRebuild = Utils.findRequiredViewAsType(source, R.id.tv_state_apply_rebuild, "field 'tvStateApplyRebuild'", TextView.class);
    target.tvRedDotApplyRebuild = Utils.findRequiredViewAsType(source, R.id.tv_red_dot_apply_rebuild, "field 'tvRedDotApplyRebuild'", TextView.class);
    target.layoutStateApplyRebuild = Utils.findRequiredViewAsType(source, R.id.layout_state_apply_rebuild, "field 'layoutStateApplyRebuild'", FrameLayout.class);
    target.rebuildMessageTip = Utils.findRequiredViewAsType(source, R.id.rebuild_message_tip, "field 'rebuildMessageTip'", TextView.class);
    target.tvStateProtocol = Utils.findRequiredViewAsType(source, R.id.tv_state_protocol, "field 'tvStateProtocol'", TextView.class);
    target.tvRedDotProtocol = Utils.findRequiredViewAsType(source, R.id.tv_red_dot_protocol, "field 'tvRedDotProtocol'", TextView.class);
    target.layoutStateProtocol = Utils.findRequiredViewAsType(source, R.id.layout_state_protocol, "field 'layoutStateProtocol'", FrameLayout.class);
    target.rlRefundState = Utils.findRequiredViewAsType(source, R.id.rl_refund_state, "field 'rlRefundState'", LinearLayout.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
    target.tvOrderSum = Utils.findRequiredViewAsType(source, R.id.tv_order_sum, "field 'tvOrderSum'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // ObligationView is resolved from this package without an import, so it has to live in
    // com.draremex.academy.order.
    target.obligationView = Utils.findRequiredViewAsType(source, R.id.obligation_view, "field 'obligationView'", ObligationView.class);
    target.llOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'llOption'", LinearLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    // rlInvoice and lvInvoice are declared as plain View in the holder, so they use the untyped
    // lookup and any view class fits their ids.
    target.rlInvoice = Utils.findRequiredView(source, R.id.rl_invoice, "field 'rlInvoice'");
    // The description keeps the underscore spelling because it must match the holder's field name
    // tv_invoice_content.
    target.tv_invoice_content = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tv_invoice_content'", TextView.class);
    target.lvInvoice = Utils.findRequiredView(source, R.id.lv_invoice, "field 'lvInvoice'");
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before the field is nulled, so the clearing below still has the
    // holder.
    OrderListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a later unbind fails at the check above instead of
    // clearing again.
    this.target = null;

    // Dropping every view reference lets the row's views be collected even while the holder object
    // lives on; any use of these fields after unbind sees null.
    target.ivCover = null;
    target.tvTitle = null;
    target.tvCategory = null;
    target.tvOvertime = null;
    target.tvServiceProvider = null;
    target.llInfo = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.llPrice = null;
    target.rlGoods = null;
    target.tvStateApply = null;
    target.tvRedDotApply = null;
    target.layoutStateApply = null;
    target.tvStateApplyRebuild = null;
    target.tvRedDotApplyRebuild = null;
    target.layoutStateApplyRebuild = null;
    target.rebuildMessageTip = null;
    target.tvStateProtocol = null;
    target.tvRedDotProtocol = null;
    target.layoutStateProtocol = null;
    target.rlRefundState = null;
    target.ivExpand = null;
    target.tvGoodsNum = null;
    target.tvOrderSum = null;
    target.tvCancel = null;
    target.obligationView = null;
    target.llOption = null;
    target.bottom = null;
    target.rlInvoice = null;
    target.tv_invoice_content = null;
    target.lvInvoice = null;
    target.tvInvoice = null;
  }
}
