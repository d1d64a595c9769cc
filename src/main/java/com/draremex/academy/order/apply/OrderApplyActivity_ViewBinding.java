/*
 * Binds OrderApplyActivity's views after the base activity's bindings: it finds txt_submit,
 * layout_bottom and fragment_layout and routes submit clicks to onClickSubmit. unbind releases
 * these fields and the click listener, then the base bindings.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderApplyActivity_ViewBinding extends OrderApplyBaseActivity_ViewBinding {
  private OrderApplyActivity target;

  /**
   * Kept so unbind can remove the click listener from the submit view.
   */
  private View view7f0b019b;

  @UiThread
  public OrderApplyActivity_ViewBinding(OrderApplyActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderApplyActivity_ViewBinding(final OrderApplyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onClickSubmit'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    view7f0b019b = view;
    // Debounced, so a burst of taps leads to one onClickSubmit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubmit = null;
    target.layoutBottom = null;
    target.fragmentLayout = null;

    // Own fields and listener are released first, then super.unbind releases the base bindings.
    view7f0b019b.setOnClickListener(null);
    view7f0b019b = null;

    super.unbind();
  }
}
