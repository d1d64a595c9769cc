/*
 * A ButterKnife view binding for BindPhoneNewActivity. The constructor finds each view by id in
 * the source tree, casts it into the activity's matching field and attaches debounced click
 * listeners that call the activity's handlers. The fetch label and the OK button both lead to
 * onViewClicked, which then switches on the view id. Six clicked views are kept in fields only so
 * that unbind can detach their listeners. unbind may run once per binding; a second call throws.
 */
package com.draremex.academy.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.BoldTextView;

import unnamed.R;

public class BindPhoneNewActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Set in the constructor and cleared at the start of unbind; null means the bindings are already
   * gone.
   */
  private BindPhoneNewActivity target;

  /**
   * These views carry click listeners and are kept only so unbind can remove them.
   */
  private View clearPhoneView;
  private View clearSmsCodeView;
  private View clearImgCodeView;
  private View imgCodeRefreshView;
  private View fetchVerificationView;
  private View btnOkView;

  public BindPhoneNewActivity_ViewBinding(BindPhoneNewActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneNewActivity_ViewBinding(final BindPhoneNewActivity target, View source) {
    // The base class binds its own fields before this class binds the activity's.
    super(target, source);

    this.target = target;

    // Reused for each view that also gets a click listener, so it is found once, cast into the
    // field, then saved and wired.
    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", BoldTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The message names both the field and the handler, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onClearPhoneClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    clearPhoneView = view;
    // The anonymous listener holds the final target and forwards each debounced click to the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearPhoneClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_sms_code, "field 'ivClearSmsCode' and method 'onClearSmsCodeClick'");
    target.ivClearSmsCode = Utils.castView(view, R.id.iv_clear_sms_code, "field 'ivClearSmsCode'", ImageView.class);
    clearSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearSmsCodeClick(v);
      }
    });
    target.tvImgCode = Utils.findRequiredViewAsType(source, R.id.tv_img_code, "field 'tvImgCode'", TextView.class);
    target.rlImgCode = Utils.findRequiredViewAsType(source, R.id.rl_img_code, "field 'rlImgCode'", RelativeLayout.class);
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'etImgCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_img_code, "field 'ivClearImgCode' and method 'onClearImgCodeClick'");
    target.ivClearImgCode = Utils.castView(view, R.id.iv_clear_img_code, "field 'ivClearImgCode'", ImageView.class);
    clearImgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearImgCodeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onImgCodeRefreshClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    imgCodeRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgCodeRefreshClick(v);
      }
    });
    target.tvSmsCode = Utils.findRequiredViewAsType(source, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fetch_verification, "field 'tvFetchVerification' and method 'onViewClicked'");
    // The fetch label is bound as CaptchaTextView, which gives the activity its start and stop
    // countdown calls.
    target.tvFetchVerification = Utils.castView(view, R.id.tv_fetch_verification, "field 'tvFetchVerification'", CaptchaTextView.class);
    fetchVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    // The OK button shares onViewClicked with the fetch label, so its id must stay in that
    // method's switch.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneNewActivity target = this.target;
    // Clearing target first makes any second unbind fail here, before any field is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field on the activity is nulled, so later use of them after unbind throws.
    target.txtName = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.ivClearPhone = null;
    target.ivClearSmsCode = null;
    target.tvImgCode = null;
    target.rlImgCode = null;
    target.etImgCode = null;
    target.ivClearImgCode = null;
    target.ivCode = null;
    target.tvSmsCode = null;
    target.tvFetchVerification = null;
    target.etSmsCode = null;
    target.btnOk = null;

    // The listeners are removed as well as the references dropped, because each one holds the
    // activity through target and would otherwise still call into it.
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    clearSmsCodeView.setOnClickListener(null);
    clearSmsCodeView = null;
    clearImgCodeView.setOnClickListener(null);
    clearImgCodeView = null;
    imgCodeRefreshView.setOnClickListener(null);
    imgCodeRefreshView = null;
    fetchVerificationView.setOnClickListener(null);
    fetchVerificationView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
