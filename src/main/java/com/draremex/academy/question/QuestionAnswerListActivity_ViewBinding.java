/*
 * Binds the activity's rv field to the rv view and clears it on unbind, on top of the base
 * activity binding that super handles. The one-argument constructor searches from the window's
 * decor view. Unbind throws if run twice because the target is nulled first, and it lets the base
 * class clear its own fields last.
 */
package com.draremex.academy.question;

import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.custom.CustomRecycleView;

import unnamed.R;

public class QuestionAnswerListActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private QuestionAnswerListActivity target;

  public QuestionAnswerListActivity_ViewBinding(QuestionAnswerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAnswerListActivity_ViewBinding(QuestionAnswerListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", CustomRecycleView.class);
  }

  @Override
  public void unbind() {
    QuestionAnswerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    super.unbind();
  }
}
