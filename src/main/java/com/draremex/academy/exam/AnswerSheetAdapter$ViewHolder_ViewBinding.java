/*
 * Fills a cell holder's number text and root box from the cell's view, failing if either is
 * missing, and sets both to null on unbind.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AnswerSheetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerSheetAdapter.ViewHolder target;

  public AnswerSheetAdapter$ViewHolder_ViewBinding(AnswerSheetAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tv_answer_num, "field 'tvAnswerNum'", TextView.class);
    target.ll_answer_root_box = Utils.findRequiredViewAsType(source, R.id.ll_answer_root_box, "field 'll_answer_root_box'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnswerSheetAdapter.ViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnswerNum = null;
    target.ll_answer_root_box = null;
  }
}
