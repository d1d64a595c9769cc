/*
 * Connects LoginActivity's annotated fields and click handlers to its layout: bind finds each
 * required view by id, casts it into the matching field and, for the button and the two text
 * links, attaches a click listener that forwards to the activity's handler; unbind clears those
 * same fields.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LoginActivity$$ViewBinder<T extends com.draremex.android.draremex.activity.LoginActivity> extends com.draremex.android.draremex.activity.BaseHintActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, so the base class's views are set before this class's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'bt_login'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession; the view handed
    // to the handler is the clicked one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bt_login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'tv_register'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_register(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'tv_forget_password'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_forget_password(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Fields are nulled after the parent's unbind; every field assigned in bind must also be
    // cleared here so the activity's views are not held after unbinding.
    super.unbind(target);

    target.etUsername = null;
    target.etPassword = null;
    target.btLogin = null;
    target.tvRegister = null;
    target.tvForgetPassword = null;
  }
}
