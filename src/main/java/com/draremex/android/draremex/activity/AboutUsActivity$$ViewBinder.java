/*
 * Binds three views of the about screen onto the activity's fields after the base binder binds its
 * own. It also wires the user-agreement row's click to the activity's handler, and unbind clears
 * the same fields.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_version_code, "field 'rlVersionCode'");
    target.rlVersionCode = finder.castView(view, R.id.rl_version_code, "field 'rlVersionCode'");
    view = finder.findRequiredView(source, R.id.rl_user_agreement, "field 'rlUserAgreement' and method 'rl_user_agreement'");
    target.rlUserAgreement = finder.castView(view, R.id.rl_user_agreement, "field 'rlUserAgreement'");
    // The debouncing listener passes each click on the user-agreement row, with the clicked view,
    // to rl_user_agreement.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.rl_user_agreement(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version_code, "field 'tvVersionCode'");
    target.tvVersionCode = finder.castView(view, R.id.tv_version_code, "field 'tvVersionCode'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling each bound field drops the view references after the base binder has cleared its
    // own.
    target.rlVersionCode = null;
    target.rlUserAgreement = null;
    target.tvVersionCode = null;
  }
}
