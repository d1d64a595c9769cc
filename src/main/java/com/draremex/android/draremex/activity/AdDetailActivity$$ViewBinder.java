/*
 * Binds the ad-detail WebView to the activity's mWebView field after the base binder runs, and
 * clears that field on unbind.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AdDetailActivity$$ViewBinder<T extends AdDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.wv_ad_detail, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_ad_detail, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the field drops the activity's reference to the WebView when unbinding.
    target.mWebView = null;
  }
}
