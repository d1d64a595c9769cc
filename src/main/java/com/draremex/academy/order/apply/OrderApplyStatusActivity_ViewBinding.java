/*
 * Binds the status activity's result views and return button, and undoes that binding on unbind.
 * The base binding handles the fields inherited from OrderApplyBaseActivity: its constructor runs
 * first, and its unbind runs last.
 */
package com.draremex.academy.order.apply;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class OrderApplyStatusActivity_ViewBinding extends OrderApplyBaseActivity_ViewBinding {
  private OrderApplyStatusActivity target;

  private View txtReturnView;

  @UiThread
  public OrderApplyStatusActivity_ViewBinding(OrderApplyStatusActivity target) {
    // Lookups run against the window's decor view, so this constructor needs the content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderApplyStatusActivity_ViewBinding(final OrderApplyStatusActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.imvApplyResult = Utils.findRequiredViewAsType(source, R.id.imv_apply_result, "field 'imvApplyResult'", ImageView.class);
    target.txtApplyResult = Utils.findRequiredViewAsType(source, R.id.txt_apply_result, "field 'txtApplyResult'", TextView.class);
    target.txtApplyResultDes = Utils.findRequiredViewAsType(source, R.id.txt_apply_result_des, "field 'txtApplyResultDes'", TextView.class);
    target.txtApplyResultFailedDes = Utils.findRequiredViewAsType(source, R.id.txt_apply_result_failed_des, "field 'txtApplyResultFailedDes'", TextView.class);
    // The txt_return view is looked up once and serves both the field and the click handler; it is
    // kept in txtReturnView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.txt_return, "field 'txtReturn' and method 'onViewClicked'");
    target.txtReturn = Utils.castView(view, R.id.txt_return, "field 'txtReturn'", TextView.class);
    txtReturnView = view;
    // The debouncing listener drops a click that follows another too closely, so a rapid double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // lineReason is typed as a plain View, so no cast is needed for it.
    target.lineReason = Utils.findRequiredView(source, R.id.line_reason, "field 'lineReason'");
  }

  @Override
  public void unbind() {
    OrderApplyStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvApplyResult = null;
    target.txtApplyResult = null;
    target.txtApplyResultDes = null;
    target.txtApplyResultFailedDes = null;
    target.txtReturn = null;
    target.layoutBottom = null;
    target.lineReason = null;

    txtReturnView.setOnClickListener(null);
    txtReturnView = null;

    // The base binding is cleared last, after this class has released its own fields and the click
    // listener.
    super.unbind();
  }
}
