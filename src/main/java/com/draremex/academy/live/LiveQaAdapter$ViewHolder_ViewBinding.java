/*
 * ButterKnife binding for LiveQaAdapter.ViewHolder: the constructor looks up the four row views in
 * source and stores them in the holder's fields, and unbind sets them back to null.
 */
package com.draremex.academy.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveQaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveQaAdapter.ViewHolder target;

  public LiveQaAdapter$ViewHolder_ViewBinding(LiveQaAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the layout or the view is not of the
    // given class.
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.llAnswerWrapper = Utils.findRequiredViewAsType(source, R.id.ll_answer_wrapper, "field 'llAnswerWrapper'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveQaAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRole = null;
    target.tvName = null;
    target.tvQuestion = null;
    target.llAnswerWrapper = null;
  }
}
