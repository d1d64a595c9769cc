/*
 * Binds the required WebView with id wv to UserAgreementActivity.mWebView after the base title
 * binder runs; unbind clears that field.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class UserAgreementActivity$$ViewBinder<T extends UserAgreementActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wv, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mWebView = null;
  }
}
