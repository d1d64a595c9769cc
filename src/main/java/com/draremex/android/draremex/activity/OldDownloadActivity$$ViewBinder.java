/*
 * Binds the tab strip, pager and bottom edit bar of the old download activity to its fields after
 * the parent binder has run. It also wires the select-all and delete views to that activity's
 * click handlers through debouncing listeners. On unbind, after the parent's unbind, the three
 * view fields are cleared.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OldDownloadActivity$$ViewBinder<T extends OldDownloadActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ll_bottom_box, "field 'll_bottom_box'");
    target.ll_bottom_box = finder.castView(view, R.id.ll_bottom_box, "field 'll_bottom_box'");
    // The select-all and delete views are looked up only to attach listeners, and no field keeps
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_all_select, "method 'tv_all_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_all_select(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_delete(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.tabs = null;
    target.vp = null;
    target.ll_bottom_box = null;
  }
}
