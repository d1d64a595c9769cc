/*
 * Binds the title, size-info text and check icon of an ItemPPTDownload row, and nulls them again
 * on unbind. Each view is found by id under source and cast to its field's type. A missing id or a
 * view of the wrong type fails during bind, and the quoted field name appears in the error
 * message.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemPPTDownload$$ViewBinder<T extends ItemPPTDownload> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_download_title, "field 'tvDownloadTitle'");
    target.tvDownloadTitle = finder.castView(view, R.id.tv_download_title, "field 'tvDownloadTitle'");
    view = finder.findRequiredView(source, R.id.tv_download_info, "field 'tvDownloadInfo'");
    target.tvDownloadInfo = finder.castView(view, R.id.tv_download_info, "field 'tvDownloadInfo'");
    view = finder.findRequiredView(source, R.id.iv_download_check, "field 'ivDownloadCheck'");
    target.ivDownloadCheck = finder.castView(view, R.id.iv_download_check, "field 'ivDownloadCheck'");
  }

  /**
   * Clears the three fields so the row no longer holds the views; setData needs a fresh bind
   * before it runs again.
   */
  @Override public void unbind(T target) {
    target.tvDownloadTitle = null;
    target.tvDownloadInfo = null;
    target.ivDownloadCheck = null;
  }
}
