/*
 * Binds the status screen's views into the activity's fields and routes clicks on the return,
 * card-update and agreement views to its onViewClicked. The constructor first lets the base
 * binding attach its own views. It then looks up each required view by id and casts it to the
 * field's type. The three clickable views are kept so unbind can detach their listeners. unbind
 * clears every field, removes the listeners and then unbinds the base; it may run only once.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderApplyRefundStatusActivity_ViewBinding extends OrderApplyBaseActivity_ViewBinding {
  private OrderApplyRefundStatusActivity target;

  private View viewTxtReturn;
  private View viewUpdateCardInfoTv;
  private View viewPeaceTv;

  public OrderApplyRefundStatusActivity_ViewBinding(OrderApplyRefundStatusActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public OrderApplyRefundStatusActivity_ViewBinding(final OrderApplyRefundStatusActivity target,
      View source) {
    super(target, source);
    this.target = target;

    // Each required lookup fails with the quoted description if the id is missing or the view has
    // the wrong type.
    target.imvApplyResult = Utils.findRequiredViewAsType(source, R.id.imv_apply_result, "field 'imvApplyResult'", ImageView.class);
    target.txtApplyResult = Utils.findRequiredViewAsType(source, R.id.txt_apply_result, "field 'txtApplyResult'", TextView.class);
    target.txtApplyResultDes = Utils.findRequiredViewAsType(source, R.id.txt_apply_result_des, "field 'txtApplyResultDes'", TextView.class);
    // The view is kept as a plain View for the listener and cast separately for the typed field.
    View viewTxtReturn = Utils.findRequiredView(source, R.id.txt_return, "field 'txtReturn' and method 'onViewClicked'");
    target.txtReturn = Utils.castView(viewTxtReturn, R.id.txt_return, "field 'txtReturn'", TextView.class);
    this.viewTxtReturn = viewTxtReturn;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked.
    viewTxtReturn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View viewUpdateCardInfoTv = Utils.findRequiredView(source, R.id.update_card_info_tv, "field 'updateCardInfoTv' and method 'onViewClicked'");
    target.updateCardInfoTv = Utils.castView(viewUpdateCardInfoTv, R.id.update_card_info_tv, "field 'updateCardInfoTv'", TextView.class);
    this.viewUpdateCardInfoTv = viewUpdateCardInfoTv;
    viewUpdateCardInfoTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View viewPeaceTv = Utils.findRequiredView(source, R.id.peace_tv, "field 'tvPeace' and method 'onViewClicked'");
    target.tvPeace = Utils.castView(viewPeaceTv, R.id.peace_tv, "field 'tvPeace'", TextView.class);
    this.viewPeaceTv = viewPeaceTv;
    viewPeaceTv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderApplyRefundStatusActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvApplyResult = null;
    target.txtApplyResult = null;
    target.txtApplyResultDes = null;
    target.txtReturn = null;
    target.updateCardInfoTv = null;
    target.tvPeace = null;
    target.layoutBottom = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    viewTxtReturn.setOnClickListener(null);
    viewTxtReturn = null;
    viewUpdateCardInfoTv.setOnClickListener(null);
    viewUpdateCardInfoTv = null;
    viewPeaceTv.setOnClickListener(null);
    viewPeaceTv = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
