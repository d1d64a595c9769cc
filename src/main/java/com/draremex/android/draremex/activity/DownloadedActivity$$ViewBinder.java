/*
 * Connects DownloadedActivity to its inflated layout after the parent binder has done its part.
 * The tab strip, the pager and the bottom bar are looked up by id and stored on the activity. The
 * select-all and delete buttons get debounced click listeners that call the matching activity
 * methods. unbind clears only the three stored fields, since the two buttons are never kept as
 * fields.
 */
package com.draremex.android.draremex.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.astuetz.PagerSlidingTabStrip;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class DownloadedActivity$$ViewBinder<T extends com.draremex.android.draremex.activity.DownloadedActivity> extends com.draremex.android.draremex.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.ll_bottom_box, "field 'll_bottom_box'");
    target.ll_bottom_box = finder.castView(view, R.id.ll_bottom_box, "field 'll_bottom_box'");
    // This view only carries the listener; the description says method because no field receives
    // it, yet the id is still required in the layout.
    view = finder.findRequiredView(source, R.id.tv_all_select, "method 'tv_all_select'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tv_all_select(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'tv_delete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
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
