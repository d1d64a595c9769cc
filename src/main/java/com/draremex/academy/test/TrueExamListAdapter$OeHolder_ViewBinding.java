/*
 * Butter Knife view binding for the exam-paper row holder. The constructor looks up six views in
 * the row's layout by id and stores them in the holder's fields. `unbind` releases them again. The
 * constructor is marked for the UI thread, and `unbind` may succeed only once per binding.
 */
package com.draremex.academy.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class TrueExamListAdapter$OeHolder_ViewBinding implements Unbinder {
  private TrueExamListAdapter.OeHolder target;

  @UiThread
  public TrueExamListAdapter$OeHolder_ViewBinding(TrueExamListAdapter.OeHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type; the quoted field
    // name is passed along for that error.
    target.mYear = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYear'", TextView.class);
    target.mCategory = Utils.findRequiredViewAsType(source, R.id.category, "field 'mCategory'", TextView.class);
    target.mSubject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubject'", TextView.class);
    target.mTakenInfo = Utils.findRequiredViewAsType(source, R.id.taken_info, "field 'mTakenInfo'", TextView.class);
    target.mLastScoreInfo = Utils.findRequiredViewAsType(source, R.id.last_score_info, "field 'mLastScoreInfo'", TextView.class);
    target.mLock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrueExamListAdapter.OeHolder target = this.target;
    // A second `unbind` finds `target` already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `target` is cleared before the fields, so the binding is marked as released while the
    // holder's views are nulled.
    this.target = null;

    target.mYear = null;
    target.mCategory = null;
    target.mSubject = null;
    target.mTakenInfo = null;
    target.mLastScoreInfo = null;
    target.mLock = null;
  }
}
