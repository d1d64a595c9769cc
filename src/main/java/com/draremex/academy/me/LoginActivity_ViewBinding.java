/*
 * Connects LoginActivity's view fields and click handlers to the views of its layout. The
 * constructor looks up each id under the source view and stores the view in the activity's field.
 * For clickable views it also keeps its own reference and attaches a listener that forwards the
 * click to the matching handler on the activity. unbind undoes both halves: it nulls the
 * activity's fields, then detaches every listener through the references kept here. The target
 * reference doubles as the "still bound" flag, so a binding can be unbound only once.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.BoldTextView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already cleared, so
   * a second unbind throws.
   */
  private LoginActivity target;

  /**
   * Each m...View field here holds a clickable view so unbind can remove its listener. The
   * agreement, register, forget-password and mode-switch views have no activity field, so these
   * are the only references to them.
   */
  private View mClearAccountView;

  private View mEyeView;

  private View mClearPassWordView;

  private View mLoginBtnView;

  private View mHostView;

  private View mIvCodeView;

  private View mIvClearCodeView;

  private View mGetVerCodePhoneView;

  private View mClearPhoneNoView;

  private View mUserAgreementView;

  private View mUserPrivacyAgreementView;

  private View mRegisterView;

  private View mForgetPasswordView;

  private View mToUserPwdView;

  private View mToPhoneVerCodeView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set; any id
    // not found under it makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source; the quoted
    // text only names the field in that message. Lookups run in order, so a failure partway leaves
    // the earlier fields and listeners in place.
    target.lvRoot = Utils.findRequiredView(source, R.id.lv_root, "field 'lvRoot'");
    target.rlvScrollView = Utils.findRequiredView(source, R.id.rlv_scroll, "field 'rlvScrollView'");
    // The AsType variant also checks that the found view is a LinearLayout and throws if it is
    // not, before anything is assigned.
    target.lvKeyboard = Utils.findRequiredViewAsType(source, R.id.lv_keyboard, "field 'lvKeyboard'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", BoldTextView.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUserNameEt'", EditText.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_clear_account, "field 'mClearAccount' and method 'onClearAccountClick'");
    target.mClearAccount = view;
    mClearAccountView = view;
    // The listener captures the final target, so clicks keep reaching the activity until unbind
    // removes it. The library's debouncing drops a click that arrives before clicks are re-enabled
    // after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearAccountClick(v);
      }
    });
    target.mPassWordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassWordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mEye' and method 'onEyeClick'");
    // castView checks the type of the view already found; the listener goes on the uncast view,
    // and mEyeView keeps that same object.
    target.mEye = Utils.castView(view, R.id.iv_eye, "field 'mEye'", ImageView.class);
    mEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEyeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'mClearPassWord' and method 'onClearPassWordClick'");
    target.mClearPassWord = view;
    mClearPassWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearPassWordClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onLoginClick'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", TextView.class);
    mLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_host, "field 'mHost' and method 'onHostClick'");
    target.mHost = Utils.castView(view, R.id.tv_host, "field 'mHost'", TextView.class);
    mHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHostClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'mIvCode' and method 'onImgCodeRefreshClick'");
    target.mIvCode = Utils.castView(view, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    mIvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgCodeRefreshClick(v);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_code, "field 'mIvClearCode' and method 'onClearCodeClick'");
    target.mIvClearCode = Utils.castView(view, R.id.iv_clear_code, "field 'mIvClearCode'", ImageView.class);
    mIvClearCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearCodeClick(v);
      }
    });
    target.mRlImgCode = Utils.findRequiredViewAsType(source, R.id.rl_img_code, "field 'mRlImgCode'", RelativeLayout.class);
    target.llPhoneRootView = Utils.findRequiredViewAsType(source, R.id.llPhoneRootView, "field 'llPhoneRootView'", LinearLayout.class);
    target.llUserPwdRootView = Utils.findRequiredViewAsType(source, R.id.llUserPwdRootView, "field 'llUserPwdRootView'", LinearLayout.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_ver_code_phone, "field 'btnGetVerCodePhone' and method 'onGetVerCodePhoneClick'");
    target.btnGetVerCodePhone = Utils.castView(view, R.id.btn_get_ver_code_phone, "field 'btnGetVerCodePhone'", TextView.class);
    mGetVerCodePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVerCodePhoneClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_password_phone, "field 'ivClearPhoneNo' and method 'onClearPhoneNoClick'");
    target.ivClearPhoneNo = Utils.castView(view, R.id.iv_clear_password_phone, "field 'ivClearPhoneNo'", ImageView.class);
    mClearPhoneNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearPhoneNoClick(v);
      }
    });
    // From here on the views carry only a handler, so nothing is written to the activity and only
    // the local reference keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onHXUserAgree'");
    mUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHXUserAgree(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_privacy_agreement, "method 'onHXUserPrivacyAgree'");
    mUserPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHXUserPrivacyAgree(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onRegisterClick'");
    mRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onForgetPasswordClick'");
    mForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgetPasswordClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToUserPwd, "method 'onToUserPwdClick'");
    mToUserPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToUserPwdClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToPhoneVerCode, "method 'onToPhoneVerCodeClick'");
    mToPhoneVerCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToPhoneVerCodeClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes any later unbind call fail at the null check instead
    // of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity holds no views after unbind; this covers only field
    // bindings, and handler-only views are dealt with below.
    target.lvRoot = null;
    target.rlvScrollView = null;
    target.lvKeyboard = null;
    target.txtName = null;
    target.mUserNameEt = null;
    target.mClearAccount = null;
    target.mPassWordEt = null;
    target.mEye = null;
    target.mClearPassWord = null;
    target.mLoginBtn = null;
    target.mHost = null;
    target.mIvCode = null;
    target.mEtCode = null;
    target.mIvClearCode = null;
    target.mRlImgCode = null;
    target.llPhoneRootView = null;
    target.llUserPwdRootView = null;
    target.etInputPhone = null;
    target.btnGetVerCodePhone = null;
    target.ivClearPhoneNo = null;

    // Listeners are removed through the references kept here, because handler-only views have no
    // activity field and the activity fields were just nulled. Each call relies on the constructor
    // having completed.
    mClearAccountView.setOnClickListener(null);
    mClearAccountView = null;
    mEyeView.setOnClickListener(null);
    mEyeView = null;
    mClearPassWordView.setOnClickListener(null);
    mClearPassWordView = null;
    mLoginBtnView.setOnClickListener(null);
    mLoginBtnView = null;
    mHostView.setOnClickListener(null);
    mHostView = null;
    mIvCodeView.setOnClickListener(null);
    mIvCodeView = null;
    mIvClearCodeView.setOnClickListener(null);
    mIvClearCodeView = null;
    mGetVerCodePhoneView.setOnClickListener(null);
    mGetVerCodePhoneView = null;
    mClearPhoneNoView.setOnClickListener(null);
    mClearPhoneNoView = null;
    mUserAgreementView.setOnClickListener(null);
    mUserAgreementView = null;
    mUserPrivacyAgreementView.setOnClickListener(null);
    mUserPrivacyAgreementView = null;
    mRegisterView.setOnClickListener(null);
    mRegisterView = null;
    mForgetPasswordView.setOnClickListener(null);
    mForgetPasswordView = null;
    mToUserPwdView.setOnClickListener(null);
    mToUserPwdView = null;
    mToPhoneVerCodeView.setOnClickListener(null);
    mToPhoneVerCodeView = null;
  }
}
