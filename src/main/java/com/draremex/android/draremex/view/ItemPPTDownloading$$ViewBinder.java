/*
 * Binds the five views of an ItemPPTDownloading row to that row's fields and later clears them.
 * bind asks the finder for each id in source as a required view, casts it to the field's declared
 * type and assigns it. unbind sets the same five fields back to null. bind must therefore run
 * before any field is read, and again after unbind.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemPPTDownloading$$ViewBinder<T extends ItemPPTDownloading> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    // The last argument is the text butterknife puts in its error when a required view is absent
    // or cannot be cast.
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

  @Override public void unbind(T target) {
    target.tvDownloadTitle = null;
    target.tvDownloadInfo = null;
    target.ivDownloadCheck = null;
    target.ivDownloadController = null;
    target.rlDownloadController = null;
  }
}
