/*
 * Wires a RedEnvelopeUseDialog to its layout. The price and message texts are looked up and cast
 * into its fields. The cancel and OK views are stored in the dialog's fields and also in this
 * object's own references, and debouncing listeners send their taps to onNegativeClick and
 * onPositiveClick. unbind clears the dialog's fields and detaches both listeners, and it may run
 * only once.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RedEnvelopeUseDialog_ViewBinding implements Unbinder {
  private RedEnvelopeUseDialog target;

  private View view7f0b00a9;

  private View view7f0b00b6;

  /**
   * This is the only constructor, so a source view must always be passed. If a required view is
   * missing from it, the error names the field or method given in the description string.
   */
  public RedEnvelopeUseDialog_ViewBinding(final RedEnvelopeUseDialog target, View source) {
    this.target = target;

    View view;
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onNegativeClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    view7f0b00a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onPositiveClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    view7f0b00b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedEnvelopeUseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.txtMessage = null;
    target.btnCancel = null;
    target.btnOk = null;

    view7f0b00a9.setOnClickListener(null);
    view7f0b00a9 = null;
    view7f0b00b6.setOnClickListener(null);
    view7f0b00b6 = null;
  }
}
