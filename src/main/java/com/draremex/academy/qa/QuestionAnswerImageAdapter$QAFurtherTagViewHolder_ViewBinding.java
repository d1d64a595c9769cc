/*
 * Connects the label field of a QAFurtherTagViewHolder to the further_tag view of its layout and
 * later releases it. The constructor does the lookup and unbind clears the field; a second unbind
 * throws because the stored target is already null.
 */
package com.draremex.academy.qa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class QuestionAnswerImageAdapter$QAFurtherTagViewHolder_ViewBinding implements Unbinder {
  private QuestionAnswerImageAdapter.QAFurtherTagViewHolder target;

  @UiThread
  public QuestionAnswerImageAdapter$QAFurtherTagViewHolder_ViewBinding(
      QuestionAnswerImageAdapter.QAFurtherTagViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks further_tag or if that view is not a TextView.
    target.mFurtherTag = Utils.findRequiredViewAsType(source, R.id.further_tag, "field 'mFurtherTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAnswerImageAdapter.QAFurtherTagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFurtherTag = null;
  }
}
