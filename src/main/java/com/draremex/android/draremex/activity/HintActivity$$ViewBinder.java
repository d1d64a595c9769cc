/*
 * Connects HintActivity's hint text, checkbox and button fields to their views in the layout, and
 * sends button clicks to the activity's bt method through a debouncing listener; unbind clears the
 * same three fields so the activity no longer holds those views.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class HintActivity$$ViewBinder<T extends HintActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the fields declared in BaseTitleActivity are bound before
    // this class's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.bt, "field 'bt' and method 'bt'");
    target.bt = finder.castView(view, R.id.bt, "field 'bt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.bt(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvHint = null;
    target.cb = null;
    target.bt = null;
  }
}
