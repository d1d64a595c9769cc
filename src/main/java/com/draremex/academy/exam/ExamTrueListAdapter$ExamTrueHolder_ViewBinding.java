/*
 * Fills an exam paper card holder's six fields (year, category and subject text, taken and
 * last-score info, and lock icon) from the given item view. unbind nulls them again so the holder
 * no longer refers to those views.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class ExamTrueListAdapter$ExamTrueHolder_ViewBinding implements Unbinder {
  private ExamTrueListAdapter.ExamTrueHolder target;

  public ExamTrueListAdapter$ExamTrueHolder_ViewBinding(ExamTrueListAdapter.ExamTrueHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, so the item layout
    // must contain all six.
    target.txtYear = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txtYear'", TextView.class);
    target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
    target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
    target.mTakenInfo = Utils.findRequiredViewAsType(source, R.id.taken_info, "field 'mTakenInfo'", TextView.class);
    target.mLastScoreInfo = Utils.findRequiredViewAsType(source, R.id.last_score_info, "field 'mLastScoreInfo'", TextView.class);
    target.mLock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExamTrueListAdapter.ExamTrueHolder target = this.target;
    // Clearing target first makes any second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtYear = null;
    target.txtCategory = null;
    target.txtSubject = null;
    target.mTakenInfo = null;
    target.mLastScoreInfo = null;
    target.mLock = null;
  }
}
