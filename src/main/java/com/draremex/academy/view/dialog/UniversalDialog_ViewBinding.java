/*
 * Looks up the dialog's views by id into its fields and wires the two buttons' taps to
 * onNegativeClick and onPositiveClick. unbind undoes both steps. Each required lookup throws,
 * naming the field, if the layout lacks that id.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class UniversalDialog_ViewBinding implements Unbinder {
  private UniversalDialog target;

  private View viewBtnCancel;
  private View viewBtnOk;

  public UniversalDialog_ViewBinding(final UniversalDialog target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onNegativeClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    // Kept only so that unbind can detach this listener.
    viewBtnCancel = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNegativeClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onPositiveClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPositiveClick(clicked);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    UniversalDialog target = this.target;
    // A second unbind call throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the dialog's setters take their early-return path and just store
    // values.
    target.txtTitle = null;
    target.txtMessage = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.line = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
