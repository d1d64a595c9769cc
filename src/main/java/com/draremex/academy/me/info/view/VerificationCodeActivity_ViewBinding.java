/*
 * Connects VerificationCodeActivity's three view fields and its onViewClicked handler to views in
 * the layout, and undoes that in unbind. The constructor finds each required view by id with a
 * type check. It keeps the two clickable views, so unbind can drop their listeners.
 */
package com.draremex.academy.me.info.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.me.info.view.widget.VerificationCodeView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  private View tvVerDescTimeView;

  private View ivBackView;

  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    // With no source given, the lookups search the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    // tvPhone and codeView get fields only, while the countdown text is both a field and a click
    // target.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_ver_phone, "field 'tvPhone'", TextView.class);
    target.codeView = Utils.findRequiredViewAsType(source, R.id.vcv_code, "field 'codeView'", VerificationCodeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvVerDescTime, "field 'tvVerDescTime' and method 'onViewClicked'");
    target.tvVerDescTime = Utils.castView(view, R.id.tvVerDescTime, "field 'tvVerDescTime'", TextView.class);
    tvVerDescTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow has no field; it is bound only to route its click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationCodeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.codeView = null;
    target.tvVerDescTime = null;

    tvVerDescTimeView.setOnClickListener(null);
    tvVerDescTimeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
