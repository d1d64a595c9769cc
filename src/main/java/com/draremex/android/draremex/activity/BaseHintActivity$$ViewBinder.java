/*
 * Binds BaseHintActivity's views on top of the title-bar binding. The hint text view is required
 * and throws if missing. The username field and the countdown button use optional lookups, so on
 * layouts without them those fields can stay null, which matches their @Nullable marks. unbind
 * clears all three.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseHintActivity$$ViewBinder<T extends BaseHintActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id._tv_hint, "field 'TvHint'");
    target.TvHint = finder.castView(view, R.id._tv_hint, "field 'TvHint'");
    view = finder.findOptionalView(source, R.id.et_username, null);
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findOptionalView(source, R.id.cb_code, null);
    target.cbCode = finder.castView(view, R.id.cb_code, "field 'cbCode'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.TvHint = null;
    target.etUsername = null;
    target.cbCode = null;
  }
}
