/*
 * Connects an ExamSimulationListAdapter.StHolder to the views of one list row. The constructor
 * looks up the title, taken-count, last-score and lock views by id in the given source view and
 * stores them in the holder's fields, and unbind clears those fields again.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamSimulationListAdapter$StHolder_ViewBinding implements Unbinder {
  private ExamSimulationListAdapter.StHolder target;

  public ExamSimulationListAdapter$StHolder_ViewBinding(ExamSimulationListAdapter.StHolder target,
      View source) {
    this.target = target;

    target.mTestName = Utils.findRequiredViewAsType(source, R.id.test_name, "field 'mTestName'", TextView.class);
    target.mTakenInfo = Utils.findRequiredViewAsType(source, R.id.taken_info, "field 'mTakenInfo'", TextView.class);
    target.mLastScoreInfo = Utils.findRequiredViewAsType(source, R.id.last_score_info, "field 'mLastScoreInfo'", TextView.class);
    target.mLock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLock'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExamSimulationListAdapter.StHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTestName = null;
    target.mTakenInfo = null;
    target.mLastScoreInfo = null;
    target.mLock = null;
  }
}
