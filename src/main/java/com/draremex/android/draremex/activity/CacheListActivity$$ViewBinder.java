/*
 * Connects the views of CacheListActivity after the base binder has bound its own views. It looks
 * up the list and the empty-state layout by id and stores them in the activity's fields. It also
 * routes list item taps to onDownloadClick. Unbind clears both fields after the base unbind.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CacheListActivity$$ViewBinder<T extends com.draremex.android.draremex.activity.CacheListActivity>
	extends com.draremex.android.draremex.activity.BaseTitleActivity$$ViewBinder<T> {
  	@Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // A single lookup serves both the field and the click listener, so the description names both
    // in the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv' and method 'onDownloadClick'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the tapped position is forwarded; the parent, row view and row id are ignored.
          target.onDownloadClick(p2
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_root_no_download, "field 'll_root_no_download'");
    target.ll_root_no_download = finder.castView(view, R.id.ll_root_no_download, "field 'll_root_no_download'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv = null;
    target.ll_root_no_download = null;
  }
}
