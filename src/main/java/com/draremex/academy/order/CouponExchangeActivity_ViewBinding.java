/*
 * Binder for CouponExchangeActivity. It looks up the label, input, button and clear icon in the
 * source view and stores them on the activity. Clicks on the button and the icon are routed to the
 * activity's onClick through debouncing listeners. unbind clears those fields and listeners, then
 * lets the base binding release its own views.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CouponExchangeActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private CouponExchangeActivity target;

  private View btExchangeView;

  private View ivClearView;

  public CouponExchangeActivity_ViewBinding(CouponExchangeActivity target) {
    // With no explicit source view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CouponExchangeActivity_ViewBinding(final CouponExchangeActivity target, View source) {
    // The base binding runs first, so inherited fields are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.etExchange = Utils.findRequiredViewAsType(source, R.id.et_exchange, "field 'etExchange'", EditText.class);
    // Required lookups fail when an id is missing instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.bt_exchange, "field 'btExchange' and method 'onClick'");
    target.btExchange = Utils.castView(view, R.id.bt_exchange, "field 'btExchange'", Button.class);
    // The clickable views are kept here so unbind can remove their listeners after the target
    // fields are cleared.
    btExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = view;
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponExchangeActivity target = this.target;
    // Calling unbind twice throws because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.etExchange = null;
    target.btExchange = null;
    target.ivClear = null;

    btExchangeView.setOnClickListener(null);
    btExchangeView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;

    super.unbind();
  }
}
