/*
 * Binds the answer sheet's container layout and commit button onto the activity after the
 * exam-skin base binder runs. Debounced commit-button clicks go to tv_commit_answer, and unbind
 * clears both fields.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AnswerSheetActivity$$ViewBinder<T extends AnswerSheetActivity> extends BaseExamSkinActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.sv_box, "field 'svBox'");
    target.svBox = finder.castView(view, R.id.sv_box, "field 'svBox'");
    view = finder.findRequiredView(source, R.id.tv_commit_answer, "field 'tvCommitAnswer' and method 'tv_commit_answer'");
    target.tvCommitAnswer = finder.castView(view, R.id.tv_commit_answer, "field 'tvCommitAnswer'");
    // Each click on the commit button is passed, with its view, to the activity's tv_commit_answer
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.tv_commit_answer(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.svBox = null;
    target.tvCommitAnswer = null;
  }
}
