/*
 * Connects a row holder's imvImage field to the imv_image view inside the row's root view and
 * clears that link on unbind. findRequiredViewAsType makes a missing or mistyped view fail at bind
 * time, and a second unbind throws because the target is nulled the first time.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class QuestionAnswerImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionAnswerImageAdapter.ViewHolder target;

  public QuestionAnswerImageAdapter$ViewHolder_ViewBinding(QuestionAnswerImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imvImage = Utils.findRequiredViewAsType(source, R.id.imv_image, "field 'imvImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuestionAnswerImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvImage = null;
  }
}
