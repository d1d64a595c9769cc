/*
 * Binds RegisterActivity's register-screen views to its fields and wires click handlers, after the
 * parent binder has handled the inherited views. Every lookup is a required one, so a missing view
 * id fails during binding rather than leaving a null field. Four views get debounced click
 * listeners that forward to the activity's same-named handler methods. unbind clears only the
 * fields this class set, after the parent has cleared its own.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RegisterActivity$$ViewBinder<T extends com.draremex.android.draremex.activity.RegisterActivity> extends com.draremex.android.draremex.activity.BaseHintActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bind runs first, so views inherited from BaseHintActivity are already bound
    // before these fields and listeners are set.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id._tv_hint, "field 'TvHint'");
    target.TvHint = finder.castView(view, R.id._tv_hint, "field 'TvHint'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'bt_login'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession, so a double tap triggers bt_login only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.bt_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cb_agrement, "field 'cb_agrement'");
    target.cb_agrement = finder.castView(view, R.id.cb_agrement, "field 'cb_agrement'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'tv_login'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'tv_help'");
    target.tv_help = finder.castView(view, R.id.tv_help, "field 'tv_help'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_help(p0);
        }
      });
    // The send-code view gets a click handler but no field here; the activity reaches it through
    // an inherited member.
    view = finder.findRequiredView(source, R.id.cb_code, "method 'cb_code'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.cb_code(p0);
        }
      });
  }

  /**
   * Nulling the fields releases the view references once the screen is torn down. cb_code has no
   * field, so there is nothing to clear for it.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.TvHint = null;
    target.etPassword = null;
    target.etCode = null;
    target.btLogin = null;
    target.cb_agrement = null;
    target.tvLogin = null;
    target.tv_help = null;
  }
}
