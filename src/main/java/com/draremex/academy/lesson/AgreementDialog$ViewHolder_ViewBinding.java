/*
 * Binds the dialog holder's close image, content text and OK button to views found in a source
 * view, and sets those fields back to null on unbind.
 */
package com.draremex.academy.lesson;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AgreementDialog$ViewHolder_ViewBinding implements Unbinder {
  private AgreementDialog.ViewHolder target;

  public AgreementDialog$ViewHolder_ViewBinding(AgreementDialog.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view has a different
    // type.
    target.imvClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  public void unbind() {
    AgreementDialog.ViewHolder target = this.target;
    // A null target means unbind already ran, so only the first call succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvClose = null;
    target.txtContent = null;
    target.btnOk = null;
  }
}
