/*
 * Binds CaptchaVerifyActivity's views by id after the base activity binding has bound its own. The
 * clear icon, the fetch-code view and the verify button are all routed to onFetchVerification
 * through DebouncingOnClickListener. The code field and the hint are bound without click handling.
 * unbind clears this class's fields and listeners first and then calls the base unbind.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import unnamed.R;

public class CaptchaVerifyActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private CaptchaVerifyActivity target;

  private View viewClearCaptcha;

  private View viewFetchVerification;

  private View viewPasswordVerify;

  public CaptchaVerifyActivity_ViewBinding(CaptchaVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaptchaVerifyActivity_ViewBinding(final CaptchaVerifyActivity target, View source) {
    // The base binding runs first, so views the base activity needs are bound before this
    // activity's own.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or wrong view type throws here, with the quoted text naming the field or
    // method.
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_captcha, "field 'ivClearCaptcha' and method 'onFetchVerification'");
    target.ivClearCaptcha = Utils.castView(view, R.id.iv_clear_captcha, "field 'ivClearCaptcha'", ImageView.class);
    viewClearCaptcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFetchVerification(v);
      }
    });
    target.tvSendCaptchaMark = Utils.findRequiredViewAsType(source, R.id.tv_send_captcha_mark, "field 'tvSendCaptchaMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fetch_verification, "field 'tvFetchVerification' and method 'onFetchVerification'");
    // The fetch view must be a CaptchaTextView because the activity calls its start and stop
    // countdown methods.
    target.tvFetchVerification = Utils.castView(view, R.id.tv_fetch_verification, "field 'tvFetchVerification'", CaptchaTextView.class);
    viewFetchVerification = view;
    // Debouncing drops a repeat click that arrives before the main thread has run again, which
    // guards against sending two codes from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFetchVerification(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_password_verify, "field 'btPasswordVerify' and method 'onFetchVerification'");
    target.btPasswordVerify = Utils.castView(view, R.id.bt_password_verify, "field 'btPasswordVerify'", Button.class);
    viewPasswordVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFetchVerification(v);
      }
    });
  }

  @Override
  public void unbind() {
    CaptchaVerifyActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of dereferencing cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCaptcha = null;
    target.ivClearCaptcha = null;
    target.tvSendCaptchaMark = null;
    target.tvFetchVerification = null;
    target.btPasswordVerify = null;

    // Listeners are detached from the stored views because the activity's fields were already
    // nulled above.
    viewClearCaptcha.setOnClickListener(null);
    viewClearCaptcha = null;
    viewFetchVerification.setOnClickListener(null);
    viewFetchVerification = null;
    viewPasswordVerify.setOnClickListener(null);
    viewPasswordVerify = null;

    // The base unbind runs last, mirroring the constructor order.
    super.unbind();
  }
}
