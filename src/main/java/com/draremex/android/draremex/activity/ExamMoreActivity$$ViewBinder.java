/*
 * Attaches click listeners to the three rows of ExamMoreActivity, each forwarding to the handler
 * of the same name. No fields are bound, so unbind has nothing of its own to clear beyond what the
 * superclass binder handles.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamMoreActivity$$ViewBinder<T extends ExamMoreActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each row must exist in the layout; the description names the handler in the error raised
    // when it is missing.
    view = finder.findRequiredView(source, R.id.rl_error_training, "method 'rl_error_training'");
    view.setOnClickListener(new ExamMoreErrorTrainingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_test_history, "method 'rl_test_history'");
    view.setOnClickListener(new ExamMoreTestHistoryClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_collection, "method 'rl_collection'");
    view.setOnClickListener(new ExamMoreCollectionClickListener(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
