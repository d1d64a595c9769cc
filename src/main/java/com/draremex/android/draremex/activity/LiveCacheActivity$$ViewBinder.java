/*
 * Binds LiveCacheActivity's list of downloaded items and its empty-state view, both of which must
 * be present in the layout, and clears both fields on unbind.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveCacheActivity$$ViewBinder<T extends LiveCacheActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_downloaded, "field 'lvDownloaded'");
    target.lvDownloaded = finder.castView(view, R.id.lv_downloaded, "field 'lvDownloaded'");
    view = finder.findRequiredView(source, R.id.include_no_download_view, "field 'no_download_view'");
    // The empty-state view is stored as a plain View, so unlike the ListView above it needs no
    // cast.
    target.no_download_view = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lvDownloaded = null;
    target.no_download_view = null;
  }
}
