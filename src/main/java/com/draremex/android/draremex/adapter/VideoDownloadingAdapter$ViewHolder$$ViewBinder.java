/*
 * Binds the three views of a download row holder to its fields through ButterKnife. bind finds
 * each required view by resource id in the source and casts it to the field's type. unbind clears
 * the same three fields.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoDownloadingAdapter$ViewHolder$$ViewBinder<T extends VideoDownloadingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a lookup or cast failure reports which
    // field could not be bound.
    view = (View) finder.findRequiredView(source, R.id.tv_download_title, "field 'tvDownloadTitle'");
    target.tvDownloadTitle = (TextView) finder.castView(view, R.id.tv_download_title, "field 'tvDownloadTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_download_info, "field 'tvDownloadInfo'");
    target.tvDownloadInfo = (TextView) finder.castView(view, R.id.tv_download_info, "field 'tvDownloadInfo'");
    view = (View) finder.findRequiredView(source, R.id.iv_download_check, "field 'ivDownloadCheck'");
    target.ivDownloadCheck = (ImageView) finder.castView(view, R.id.iv_download_check, "field 'ivDownloadCheck'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the holder from keeping the row's views reachable after unbinding.
    target.tvDownloadTitle = null;
    target.tvDownloadInfo = null;
    target.ivDownloadCheck = null;
  }
}
