/*
 * Binds the PPTDownloadingAdapter row holder to its views. bind looks up the title text, the info
 * text and the check image in the source by resource id, and stores each cast view in the holder's
 * field. unbind clears those three fields.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class PPTDownloadingAdapter$ViewHolder$$ViewBinder<T extends PPTDownloadingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, reporting the quoted field name, when the id is absent from the
    // source, so a layout lacking any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.tv_download_title, "field 'tvDownloadTitle'");
    target.tvDownloadTitle = finder.castView(view, R.id.tv_download_title, "field 'tvDownloadTitle'");
    view = finder.findRequiredView(source, R.id.tv_download_info, "field 'tvDownloadInfo'");
    target.tvDownloadInfo = finder.castView(view, R.id.tv_download_info, "field 'tvDownloadInfo'");
    view = finder.findRequiredView(source, R.id.iv_download_check, "field 'ivDownloadCheck'");
    target.ivDownloadCheck = finder.castView(view, R.id.iv_download_check, "field 'ivDownloadCheck'");
  }

  @Override public void unbind(T target) {
    target.tvDownloadTitle = null;
    target.tvDownloadInfo = null;
    target.ivDownloadCheck = null;
  }
}
