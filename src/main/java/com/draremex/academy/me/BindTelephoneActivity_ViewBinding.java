/*
 * Binds BindTelephoneActivity's views by id into its fields. Clicks on the send-code, submit and
 * back views are routed to onViewClicked through ButterKnife's DebouncingOnClickListener. The
 * clicked views are kept in fields so unbind can detach their listeners. After unbind, the
 * target's view fields are null.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class BindTelephoneActivity_ViewBinding implements Unbinder {
  private BindTelephoneActivity target;

  private View viewGetVerCode;

  private View viewSubmit;

  private View viewBack;

  public BindTelephoneActivity_ViewBinding(BindTelephoneActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BindTelephoneActivity_ViewBinding(final BindTelephoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and its typed variants throw if the id is absent or the view has the wrong
    // type. The quoted text names the field or method in that error.
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_input_ver_code, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetVerCode, "field 'tvSendVerificationCode' and method 'onViewClicked'");
    target.tvSendVerificationCode = Utils.castView(view, R.id.tvGetVerCode, "field 'tvSendVerificationCode'", TextView.class);
    viewGetVerCode = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has run
    // again, which limits double taps on the send and submit buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_submit, "field 'btnSure'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view is only wired to a click handler and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindTelephoneActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching null view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputPhone = null;
    target.etVerificationCode = null;
    target.tvSendVerificationCode = null;
    target.btnSure = null;

    viewGetVerCode.setOnClickListener(null);
    viewGetVerCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
