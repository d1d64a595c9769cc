/*
 * Fills the number text and background box of a cell's ViewHolder from its view and clears them on
 * unbind; each lookup throws if its id is missing or has the wrong type, and unbinding twice
 * throws.
 */
package com.draremex.academy.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AnswerSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerSheetAdapter.ViewHolder target;

  @UiThread
  public AnswerSheetAdapter$ViewHolder_ViewBinding(AnswerSheetAdapter.ViewHolder target,
      View source) {
    // The target is kept only so that unbind can clear its fields.
    this.target = target;

    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.ll_answer_root_box = Utils.findRequiredViewAsType(source, R.id.ll_answer_root_box, "field 'll_answer_root_box'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerSheetAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnswerNum = null;
    target.ll_answer_root_box = null;
  }
}
