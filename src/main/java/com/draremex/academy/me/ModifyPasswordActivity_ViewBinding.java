/*
 * Binds ModifyPasswordActivity's views and clicks. It looks up the two text fields, the submit
 * button and the checkbox by id and stores them in the activity's fields. Clicks on the button,
 * the checkbox and the forget-password text go to onViewClicked through DebouncingOnClickListener.
 * unbind clears these fields and listeners and can run only once.
 */
package com.draremex.academy.me;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ModifyPasswordActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private ModifyPasswordActivity target;

  private View btSubmitView;

  private View cbPasswordLookView;

  private View tvForgetOldPasswordView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired methods throw if a view is missing; the string describes the field in that
    // error.
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    // Kept so that unbind can remove this listener.
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_password_look, "field 'cbPasswordLook' and method 'onViewClicked'");
    target.cbPasswordLook = Utils.castView(view, R.id.cb_password_look, "field 'cbPasswordLook'", CheckBox.class);
    cbPasswordLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a listener is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_forget_old_password, "method 'onViewClicked'");
    tvForgetOldPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.btSubmit = null;
    target.cbPasswordLook = null;

    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    cbPasswordLookView.setOnClickListener(null);
    cbPasswordLookView = null;
    tvForgetOldPasswordView.setOnClickListener(null);
    tvForgetOldPasswordView = null;

    // The base unbind runs last, after this class has cleared its own references.
    super.unbind();
  }
}
