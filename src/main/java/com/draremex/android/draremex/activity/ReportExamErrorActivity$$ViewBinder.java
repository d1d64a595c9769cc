/*
 * Binds the report screen's description field and type radio group, and routes clicks on the
 * submit button to bt_login through a debounced listener. unbind clears the two fields after the
 * parent binder has cleared its own.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ReportExamErrorActivity$$ViewBinder<T extends ReportExamErrorActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_desc, "field 'et_desc'");
    target.et_desc = finder.castView(view, R.id.et_desc, "field 'et_desc'");
    view = finder.findRequiredView(source, R.id.rg_type, "field 'rg_type'");
    target.rg_type = finder.castView(view, R.id.rg_type, "field 'rg_type'");
    // The submit button has no field; only its click handler is bound.
    view = finder.findRequiredView(source, R.id.bt_login, "method 'bt_login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.bt_login(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_desc = null;
    target.rg_type = null;
  }
}
