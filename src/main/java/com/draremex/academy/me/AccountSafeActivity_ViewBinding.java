package com.draremex.academy.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Butter Knife binding for AccountSafeActivity: sends the clicks on the modify-password and
 * log-off rows to the activity's handlers. The activity has no bound fields of its own.
 */
public class AccountSafeActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private AccountSafeActivity target;

  private View modifyPasswordView;
  private View logOffView;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_modify_password, "method 'onModifyPasswordClick'");
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onModifyPasswordClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_log_off, "method 'onLogOffClick'");
    logOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogOffClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    logOffView.setOnClickListener(null);
    logOffView = null;

    super.unbind();
  }
}
