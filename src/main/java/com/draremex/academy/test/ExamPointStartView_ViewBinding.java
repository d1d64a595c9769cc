/*
 * Binds the three star image views of an ExamPointStartView to its fields by id and clears them on
 * unbind; the target is held from construction and nulled on the first unbind, which makes any
 * later unbind fail.
 */
package com.draremex.academy.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamPointStartView_ViewBinding implements Unbinder {
  private ExamPointStartView target;

  @UiThread
  public ExamPointStartView_ViewBinding(ExamPointStartView target) {
    // The view is its own search root, so its children must already be inflated.
    this(target, target);
  }

  @UiThread
  public ExamPointStartView_ViewBinding(ExamPointStartView target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is absent or the
    // view is not an ImageView.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPointStartView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on a repeat call.
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
  }
}
