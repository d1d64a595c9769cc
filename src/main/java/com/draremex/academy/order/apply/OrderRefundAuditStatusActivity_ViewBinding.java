/*
 * Adds this activity's five views to the base activity's binding. The one-argument constructor
 * binds against the window's decor view, so it can run only after the content view has been set.
 * The return text gets a debouncing listener that calls the no-argument onViewClicked, so the
 * clicked view is not passed on.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderRefundAuditStatusActivity_ViewBinding extends OrderApplyBaseActivity_ViewBinding {
  private OrderRefundAuditStatusActivity target;

  private View txtReturnView;

  public OrderRefundAuditStatusActivity_ViewBinding(OrderRefundAuditStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderRefundAuditStatusActivity_ViewBinding(final OrderRefundAuditStatusActivity target,
      View source) {
    // The base class fields are bound first, from the same source view.
    super(target, source);

    this.target = target;

    View view;
    target.imvApplyResult = Utils.findRequiredViewAsType(source, R.id.imv_apply_result, "field 'imvApplyResult'", ImageView.class);
    target.txtApplyResult = Utils.findRequiredViewAsType(source, R.id.txt_apply_result, "field 'txtApplyResult'", TextView.class);
    target.txtApplyResultDes = Utils.findRequiredViewAsType(source, R.id.txt_apply_result_des, "field 'txtApplyResultDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_return, "field 'txtReturn' and method 'onViewClicked'");
    target.txtReturn = Utils.castView(view, R.id.txt_return, "field 'txtReturn'", TextView.class);
    txtReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderRefundAuditStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw at the check above before it touches any
    // field.
    this.target = null;

    target.imvApplyResult = null;
    target.txtApplyResult = null;
    target.txtApplyResultDes = null;
    target.txtReturn = null;
    target.layoutBottom = null;

    txtReturnView.setOnClickListener(null);
    txtReturnView = null;

    // The base binding is released last, after this class's fields and listener have been cleared.
    super.unbind();
  }
}
