/*
 * Binds NoCourseFragment's purchase view after the BaseTitleFragment bindings and forwards each
 * debounced tap to purchaseCourse without passing the view. unbind only delegates, since no fields
 * are assigned here.
 */
package com.draremex.android.draremex.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class NoCourseFragment$$ViewBinder<T extends com.draremex.android.draremex.fragment.NoCourseFragment> extends com.draremex.android.draremex.fragment.BaseTitleFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The view is required, so a layout without tv_include_no_purchase makes bind fail with this
    // description.
    view = finder.findRequiredView(source, R.id.tv_include_no_purchase, "method 'purchaseCourse'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.purchaseCourse();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
