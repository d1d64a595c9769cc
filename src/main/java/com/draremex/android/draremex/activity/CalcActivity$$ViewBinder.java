/*
 * Binds the activity's CalendarView field and attaches a debounced click handler to the
 * selectClick view, which has no field of its own. unbind runs the base class first and then
 * clears only cv, the one field this binder sets.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CalcActivity$$ViewBinder<T extends com.draremex.android.draremex.activity.CalcActivity> extends cn.dalmevia.android.common.activity.BaseHandleErrorActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cv, "field 'cv'");
    target.cv = finder.castView(view, R.id.cv, "field 'cv'");
    // Only a method is bound for this id, so the view is not stored and the description names just
    // the method.
    view = finder.findRequiredView(source, R.id.selectClick, "method 'selectClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.cv = null;
  }
}
