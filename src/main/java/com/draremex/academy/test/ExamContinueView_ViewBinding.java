/*
 * Binds the two text views of an ExamContinueView to its fields by id and clears them on unbind;
 * the held target marks whether binding is live, so unbind works once only.
 */
package com.draremex.academy.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamContinueView_ViewBinding implements Unbinder {
  private ExamContinueView target;

  @UiThread
  public ExamContinueView_ViewBinding(ExamContinueView target) {
    // A view searches its own children, so it is both the target and the search root.
    this(target, target);
  }

  @UiThread
  public ExamContinueView_ViewBinding(ExamContinueView target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView stops binding with an error naming the quoted
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamContinueView target = this.target;
    // Any unbind after the first throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContinue = null;
  }
}
