/*
 * Connects PasswordVerifyActivity's view fields to the views found under a root view by resource
 * id. It also sends clicks on the clear-password icon to the activity's onClearPwd method through
 * a debounced ButterKnife listener. The constructor resolves every view up front and throws an
 * IllegalStateException naming the field if a view is missing or has the wrong class. unbind
 * undoes this by nulling the fields and detaching the listener, then hands off to the base
 * binding.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class PasswordVerifyActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Held only so unbind can clear the activity's fields; it becomes null on the first unbind,
   * which is how a second call is detected.
   */
  private PasswordVerifyActivity target;

  /**
   * Kept apart from target.ivClearPwd so unbind can still remove the listener after that field has
   * been nulled.
   */
  private View viewClearPwd;

  public PasswordVerifyActivity_ViewBinding(PasswordVerifyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordVerifyActivity_ViewBinding(final PasswordVerifyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lvRoot = Utils.findRequiredView(source, R.id.lv_root, "field 'lvRoot'");
    target.rlvScrollView = Utils.findRequiredView(source, R.id.rlv_scroll, "field 'rlvScrollView'");
    target.lvKeyboard = Utils.findRequiredViewAsType(source, R.id.lv_keyboard, "field 'lvKeyboard'", LinearLayout.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.tvForgetOldPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_old_password, "field 'tvForgetOldPassword'", TextView.class);
    target.btPasswordVerify = Utils.findRequiredViewAsType(source, R.id.bt_password_verify, "field 'btPasswordVerify'", Button.class);
    // One lookup serves both the field and the click handler, and the description names both so
    // the error for a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'ivClearPwd' and method 'onClearPwd'");
    target.ivClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'ivClearPwd'", ImageView.class);
    viewClearPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearPwd(v);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordVerifyActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRoot = null;
    target.rlvScrollView = null;
    target.lvKeyboard = null;
    target.etNewPassword = null;
    target.tvForgetOldPassword = null;
    target.btPasswordVerify = null;
    target.ivClearPwd = null;

    viewClearPwd.setOnClickListener(null);
    viewClearPwd = null;

    super.unbind();
  }
}
