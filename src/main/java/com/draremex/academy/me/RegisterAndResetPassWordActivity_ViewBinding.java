/*
 * Connects RegisterAndResetPassWordActivity to its layout: it looks up the activity's view fields,
 * attaches click handlers that forward to the activity's handler methods, and undoes both in
 * unbind. Each handler is a DebouncingOnClickListener, so a second click that arrives before the
 * first has finished being handled is ignored, which guards against double submits or double
 * captcha requests. Views that carry a handler are also kept in this class's own fields, because
 * unbind must detach their listeners even when the activity has no field for them, as with the
 * back, eye and agreement views. Bindings are single-use, and unbind throws if it is called twice.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RegisterAndResetPassWordActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private RegisterAndResetPassWordActivity target;

  /**
   * Held only so unbind can clear their listeners; each one is set in the constructor together
   * with its listener.
   */
  private View clearAccountView;
  private View fetchVerificationView;
  private View clearCaptchaView;
  private View clearPassWordView;
  private View submitView;
  private View backView;
  private View eyeView;
  private View userAgreementView;
  private View userPrivacyAgreementView;

  /**
   * Searches the whole window decor view for the ids.
   */
  public RegisterAndResetPassWordActivity_ViewBinding(RegisterAndResetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it and call its handler methods.
   */
  public RegisterAndResetPassWordActivity_ViewBinding(final RegisterAndResetPassWordActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails and names the field when the id is absent; the AsType variant also
    // checks the view's class.
    target.lvRoot = Utils.findRequiredView(source, R.id.lv_root, "field 'lvRoot'");
    target.rlvScrollView = Utils.findRequiredView(source, R.id.rlv_scroll, "field 'rlvScrollView'");
    target.lvKeyboard = Utils.findRequiredViewAsType(source, R.id.lv_keyboard, "field 'lvKeyboard'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUserNameEt'", EditText.class);
    // One view can be both a field and a click source; the description string names both uses, so
    // a missing view reports each of them.
    View view = Utils.findRequiredView(source, R.id.iv_clear_account, "field 'mClearAccount' and method 'onClearAccountClick'");
    target.mClearAccount = view;
    clearAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearAccountClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fetch_verification, "field 'mCaptchaTextView' and method 'onFetchVerification'");
    // castView reuses the view already found and checks that it is a CaptchaTextView, so the
    // lookup is not repeated.
    target.mCaptchaTextView = Utils.castView(view, R.id.tv_fetch_verification, "field 'mCaptchaTextView'", CaptchaTextView.class);
    fetchVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFetchVerification(v);
      }
    });
    target.mCaptchaEt = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'mCaptchaEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_captcha, "field 'mClearCaptcha' and method 'onClearCaptchaClick'");
    target.mClearCaptcha = view;
    clearCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearCaptchaClick(v);
      }
    });
    target.mEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'mEye'", ImageView.class);
    target.mPassWordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassWordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'mClearPassWord' and method 'onClearPassWordClick'");
    target.mClearPassWord = view;
    clearPassWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearPassWordClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onSubmitClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick(v);
      }
    });
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'mAgreement'", CheckBox.class);
    target.mAgreementBox = Utils.findRequiredView(source, R.id.ll_agreement, "field 'mAgreementBox'");
    // Bound for its click only: no activity field receives this view, so backView is the only
    // reference used to detach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eye, "method 'onEyeClick'");
    eyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEyeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onUserAgreementClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserAgreementClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_privacy_agreement, "method 'onUserPrivacyAgreementClick'");
    userPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserPrivacyAgreementClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAndResetPassWordActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvRoot = null;
    target.rlvScrollView = null;
    target.lvKeyboard = null;
    target.mTitle = null;
    target.mUserNameEt = null;
    target.mClearAccount = null;
    target.mCaptchaTextView = null;
    target.mCaptchaEt = null;
    target.mClearCaptcha = null;
    target.mEye = null;
    target.mPassWordEt = null;
    target.mClearPassWord = null;
    target.mSubmitBtn = null;
    target.mAgreement = null;
    target.mAgreementBox = null;

    // Removing the listeners stops these views from holding the anonymous handlers, which capture
    // the activity; the held references are then dropped.
    clearAccountView.setOnClickListener(null);
    clearAccountView = null;
    fetchVerificationView.setOnClickListener(null);
    fetchVerificationView = null;
    clearCaptchaView.setOnClickListener(null);
    clearCaptchaView = null;
    clearPassWordView.setOnClickListener(null);
    clearPassWordView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    eyeView.setOnClickListener(null);
    eyeView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    userPrivacyAgreementView.setOnClickListener(null);
    userPrivacyAgreementView = null;

    // The base binding is cleared last, after this class's fields and listeners.
    super.unbind();
  }
}
