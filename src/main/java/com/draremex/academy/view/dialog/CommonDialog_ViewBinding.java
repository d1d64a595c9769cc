/*
 * Assigns CommonDialog's six view fields and its two button click handlers by resource id, and
 * undoes both on unbind. Each button view is also kept in a field of its own, so unbind can remove
 * its listener after the target's fields are cleared.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  private View btnCancelView;

  private View btnOkView;

  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onNegativeClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // ButterKnife's debouncing listener ignores further clicks on debounced views until the
    // current click has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onPositiveClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositiveClick(v);
      }
    });
    // The line is bound as a plain View, since only its visibility is changed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonDialog target = this.target;
    // Because target is nulled below, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtMessage = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.line = null;
    target.icon = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the target.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
