/*
 * Finds the answer_sheet view in the given root, or in the activity's window decor view, and
 * assigns it to answerSheet; the lookup fails if the view is missing. unbind clears that field
 * before the base bindings and throws if called a second time.
 */
package com.draremex.academy.exam;

import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AnswerSheetActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private AnswerSheetActivity target;

  public AnswerSheetActivity_ViewBinding(AnswerSheetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnswerSheetActivity_ViewBinding(AnswerSheetActivity target, View source) {
    super(target, source);

    this.target = target;

    target.answerSheet = Utils.findRequiredViewAsType(source, R.id.answer_sheet, "field 'answerSheet'", AnswerSheetView.class);
  }

  @Override
  public void unbind() {
    AnswerSheetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerSheet = null;

    super.unbind();
  }
}
