/*
 * Wires CreateDownloadActivity to its inflated layout. bind first lets the parent binder set up
 * the inherited views, then looks up the list, the download button box and the info text by id and
 * stores each on the activity. Clicks on the box go to the activity's handler. unbind clears the
 * same three fields after the parent's.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CreateDownloadActivity$$ViewBinder<T extends com.draremex.android.draremex.activity.CreateDownloadActivity> extends com.draremex.android.draremex.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws with the given description when the id is missing from the layout,
    // so each of these ids must exist.
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.ll_download_root_box, "field 'll_download_root_box' and method 'll_download_root_box'");
    target.ll_download_root_box = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.ll_download_root_box(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_begin_download_info, "field 'tv_begin_download_info'");
    target.tv_begin_download_info = finder.castView(view, R.id.tv_begin_download_info, "field 'tv_begin_download_info'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv = null;
    target.ll_download_root_box = null;
    target.tv_begin_download_info = null;
  }
}
