/*
 * Binds the five child views of an ItemLiveDownloading row to its fields and clears them again.
 * bind finds each id under source and casts it to the field's type. A layout that lacks one of
 * these ids, or holds a view of another type there, fails during bind with the quoted field name
 * in the error message. unbind sets the same five fields back to null.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemLiveDownloading$$ViewBinder<T extends ItemLiveDownloading> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in the error message when the id is missing or the cast fails.
    view = finder.findRequiredView(source, R.id.tv_download_title, "field 'tvDownloadTitle'");
    target.tvDownloadTitle = finder.castView(view, R.id.tv_download_title, "field 'tvDownloadTitle'");
    view = finder.findRequiredView(source, R.id.tv_download_info, "field 'tvDownloadInfo'");
    target.tvDownloadInfo = finder.castView(view, R.id.tv_download_info, "field 'tvDownloadInfo'");
    view = finder.findRequiredView(source, R.id.iv_download_check, "field 'ivDownloadCheck'");
    target.ivDownloadCheck = finder.castView(view, R.id.iv_download_check, "field 'ivDownloadCheck'");
    view = finder.findRequiredView(source, R.id.iv_download_controller, "field 'ivDownloadController'");
    target.ivDownloadController = finder.castView(view, R.id.iv_download_controller, "field 'ivDownloadController'");
    view = finder.findRequiredView(source, R.id.rl_download_controller, "field 'rlDownloadController'");
    target.rlDownloadController = finder.castView(view, R.id.rl_download_controller, "field 'rlDownloadController'");
  }

  /**
   * After this the row's fields are null, so setData must not run on the target again until it is
   * bound anew.
   */
  @Override public void unbind(T target) {
    target.tvDownloadTitle = null;
    target.tvDownloadInfo = null;
    target.ivDownloadCheck = null;
    target.ivDownloadController = null;
    target.rlDownloadController = null;
  }
}
