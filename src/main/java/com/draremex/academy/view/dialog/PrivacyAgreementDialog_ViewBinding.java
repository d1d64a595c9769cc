/*
 * Wires PrivacyAgreementDialog's annotated fields and click handlers to views found under a root
 * view, and undoes that wiring in unbind. The constructor looks up each view by id and casts it to
 * TextView into the dialog's field. For the three clickable views it keeps its own reference and
 * attaches a debounced listener that calls the matching dialog method. unbind clears both the
 * fields and the listeners.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class PrivacyAgreementDialog_ViewBinding implements Unbinder {
  private PrivacyAgreementDialog target;

  private View tvUserPrivacyAgreementView;

  private View btnDisagreeView;

  private View btnAgreeView;

  public PrivacyAgreementDialog_ViewBinding(PrivacyAgreementDialog target) {
    // Uses the window's decor view as the root, so the window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyAgreementDialog_ViewBinding(final PrivacyAgreementDialog target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id fails, naming the quoted field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_user_privacy_agreement, "field 'tvUserPrivacyAgreement' and method 'privacyAgreement'");
    target.tvUserPrivacyAgreement = Utils.castView(view, R.id.tv_user_privacy_agreement, "field 'tvUserPrivacyAgreement'", TextView.class);
    tvUserPrivacyAgreementView = view;
    // Debounced listener, so a repeat tap that arrives before the first one is handled is dropped
    // instead of running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.privacyAgreement(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disagree, "field 'btnDisagree' and method 'btnDisagree'");
    target.btnDisagree = Utils.castView(view, R.id.btn_disagree, "field 'btnDisagree'", TextView.class);
    btnDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnDisagree(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree' and method 'btnAgree'");
    target.btnAgree = Utils.castView(view, R.id.btn_agree, "field 'btnAgree'", TextView.class);
    btnAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnAgree(clicked);
      }
    });
    // Plain typed lookup with no listener, since contentTv only displays the built text.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyAgreementDialog target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserPrivacyAgreement = null;
    target.btnDisagree = null;
    target.btnAgree = null;
    target.contentTv = null;

    // Listeners are removed through the saved view references, because the dialog fields were
    // already nulled above.
    tvUserPrivacyAgreementView.setOnClickListener(null);
    tvUserPrivacyAgreementView = null;
    btnDisagreeView.setOnClickListener(null);
    btnDisagreeView = null;
    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
