/*
 * Sends clicks on LBGuileActivity's tv_purchase view to its tv_purchase method through a
 * debouncing listener; no fields are bound, so unbind only defers to the parent binder.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LBGuileActivity$$ViewBinder<T extends LBGuileActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first to set up the inherited fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_purchase, "method 'tv_purchase'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_purchase(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
