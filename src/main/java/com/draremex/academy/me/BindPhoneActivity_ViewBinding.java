/*
 * Connects BindPhoneActivity's six view fields to the layout and routes clicks on the code button
 * and the bind button to onViewClicked, which tells the two apart by view id. The two clicked
 * views are kept so that unbind can detach their listeners.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BindPhoneActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private BindPhoneActivity target;

  private View fetchVerificationClickView;
  private View bindClickView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for each clickable view, so the same instance is cast into the field and
    // given the listener.
    View view;
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.tvVerification = Utils.findRequiredViewAsType(source, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fetch_verification, "field 'tvFetchVerification' and method 'onViewClicked'");
    target.tvFetchVerification = Utils.castView(view, R.id.tv_fetch_verification, "field 'tvFetchVerification'", CaptchaTextView.class);
    fetchVerificationClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread after the previous one, so a quick double tap does not fetch a code or bind twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'etVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_bind, "field 'btBind' and method 'onViewClicked'");
    target.btBind = Utils.castView(view, R.id.bt_bind, "field 'btBind'", Button.class);
    bindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUsername = null;
    target.etUsername = null;
    target.tvVerification = null;
    target.tvFetchVerification = null;
    target.etVerification = null;
    target.btBind = null;

    // The listeners capture target, so removing them means the views no longer reach the activity.
    fetchVerificationClickView.setOnClickListener(null);
    fetchVerificationClickView = null;
    bindClickView.setOnClickListener(null);
    bindClickView = null;

    super.unbind();
  }
}
