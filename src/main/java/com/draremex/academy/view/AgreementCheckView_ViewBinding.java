/*
 * Binds AgreementCheckView's four view fields by id from a source view. Each view must exist and
 * have the declared type. unbind nulls the fields and throws IllegalStateException if it is called
 * again.
 */
package com.draremex.academy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AgreementCheckView_ViewBinding implements Unbinder {
  private AgreementCheckView target;

  public AgreementCheckView_ViewBinding(AgreementCheckView target) {
    // With one argument, the target view is also the view the ids are looked up in.
    this(target, target);
  }

  public AgreementCheckView_ViewBinding(AgreementCheckView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes ButterKnife throw here, naming the field in
    // the message.
    target.agreementCheckIv = Utils.findRequiredViewAsType(source, R.id.agreement_check_iv, "field 'agreementCheckIv'", ImageView.class);
    target.agreementContainer = Utils.findRequiredView(source, R.id.lv_agreement_container, "field 'agreementContainer'");
    target.agreementCheckLin = Utils.findRequiredViewAsType(source, R.id.agreement_check_lin, "field 'agreementCheckLin'", LinearLayout.class);
    target.invoiceHint = Utils.findRequiredViewAsType(source, R.id.tv_invoice_hint, "field 'invoiceHint'", TextView.class);
  }

  @Override
  public void unbind() {
    AgreementCheckView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail at the null check.
    this.target = null;

    target.agreementCheckIv = null;
    target.agreementContainer = null;
    target.agreementCheckLin = null;
    target.invoiceHint = null;
  }
}
