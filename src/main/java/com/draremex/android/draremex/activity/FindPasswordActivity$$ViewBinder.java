/*
 * Binds the hint text, username field and send button of FindPasswordActivity to its fields, and
 * routes button clicks through FindPasswordLoginClickListener to bt_login. Each id is looked up
 * after the superclass binder runs and cast to the field's type; the view id _tv_hint maps to the
 * field TvHint. unbind nulls these three fields after the superclass clears its own.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> extends BaseHintActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id._tv_hint, "field 'TvHint'");
    target.TvHint = finder.castView(view, R.id._tv_hint, "field 'TvHint'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    // This one view both fills btLogin and gets the click listener, so the enabled state set by
    // the text watcher also governs whether clicks arrive.
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'bt_login'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    view.setOnClickListener(new FindPasswordLoginClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.TvHint = null;
    target.etUsername = null;
    target.btLogin = null;
  }
}
