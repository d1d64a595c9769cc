/*
 * Binds CaHintDialog's message and button TextViews by id once the base activity binding has bound
 * its own fields, and releases them in reverse order on unbind.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CaHintDialog_ViewBinding extends BaseAppActivity_ViewBinding {
  private CaHintDialog target;

  public CaHintDialog_ViewBinding(CaHintDialog target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CaHintDialog_ViewBinding(CaHintDialog target, View source) {
    super(target, source);

    this.target = target;

    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
  }

  @Override
  public void unbind() {
    CaHintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMessage = null;
    target.btnCancel = null;
    target.btnOk = null;

    // The base class's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
