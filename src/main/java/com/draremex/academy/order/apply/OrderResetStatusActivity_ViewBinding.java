/*
 * Connects OrderResetStatusActivity's annotated fields to views found under the window's decor
 * view or under a given root. Clicks on txt_return are sent to onViewClicked through a debouncing
 * listener. unbind undoes this by clearing every field and the listener, and it can only succeed
 * once.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.Header;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderResetStatusActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private OrderResetStatusActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View txtReturnClickView;

  public OrderResetStatusActivity_ViewBinding(OrderResetStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderResetStatusActivity_ViewBinding(final OrderResetStatusActivity target, View source) {
    this.target = target;

    View view;
    // header is looked up as optional and may be null when the layout lacks it, which is why the
    // activity null-checks it. The required lookups below throw when their id is missing.
    target.header = Utils.findOptionalViewAsType(source, R.id.header, "field 'header'", Header.class);
    target.imvApplyResult = Utils.findRequiredViewAsType(source, R.id.imv_apply_result, "field 'imvApplyResult'", ImageView.class);
    target.txtApplyResult = Utils.findRequiredViewAsType(source, R.id.txt_apply_result, "field 'txtApplyResult'", TextView.class);
    target.txtApplyResultDes = Utils.findRequiredViewAsType(source, R.id.txt_apply_result_des, "field 'txtApplyResultDes'", TextView.class);
    target.txtApplyResultFailedDes = Utils.findRequiredViewAsType(source, R.id.txt_apply_result_failed_des, "field 'txtApplyResultFailedDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_return, "field 'txtReturn' and method 'onViewClicked'");
    target.txtReturn = Utils.castView(view, R.id.txt_return, "field 'txtReturn'", TextView.class);
    txtReturnClickView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a double
    // tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.lineReason = Utils.findRequiredView(source, R.id.line_reason, "field 'lineReason'");
  }

  @Override
  public void unbind() {
    OrderResetStatusActivity target = this.target;
    // Calling unbind a second time throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.imvApplyResult = null;
    target.txtApplyResult = null;
    target.txtApplyResultDes = null;
    target.txtApplyResultFailedDes = null;
    target.txtReturn = null;
    target.layoutBottom = null;
    target.lineReason = null;

    txtReturnClickView.setOnClickListener(null);
    txtReturnClickView = null;
  }
}
