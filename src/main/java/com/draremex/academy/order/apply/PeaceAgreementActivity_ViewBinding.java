/*
 * Connects PeaceAgreementActivity's header and WebView fields to views under the given root or the
 * decor view; both lookups are required. unbind clears both fields and throws if it is called
 * twice.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.Header;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class PeaceAgreementActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private PeaceAgreementActivity target;

  public PeaceAgreementActivity_ViewBinding(PeaceAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PeaceAgreementActivity_ViewBinding(PeaceAgreementActivity target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    PeaceAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.wvContent = null;
  }
}
