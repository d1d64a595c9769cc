/*
 * Connects each annotated field of CacheListAdapter.ViewHolder to its child view. bind looks up
 * every id in the source view, casts it to the field's type and assigns it. unbind nulls the same
 * eight fields so the holder stops referencing the row's views.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CacheListAdapter$ViewHolder$$ViewBinder<T extends CacheListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public CacheListAdapter$ViewHolder$$ViewBinder() {
  }

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView raises an error if the id is not in the source view, and castView raises
    // one if the type doesn't match. The quoted field description only serves to name the field in
    // that error.
    target.ivIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    target.pbProgress = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'"), R.id.pb_progress, "field 'pbProgress'");
    target.tvDownloadCountInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_download_count_info, "field 'tvDownloadCountInfo'"), R.id.tv_download_count_info, "field 'tvDownloadCountInfo'");
    target.tvDownloadSize = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_download_size, "field 'tvDownloadSize'"), R.id.tv_download_size, "field 'tvDownloadSize'");
    target.tvProgress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'"), R.id.tv_progress, "field 'tvProgress'");
    target.ivIconNext = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_icon_next, "field 'ivIconNext'"), R.id.iv_icon_next, "field 'ivIconNext'");
  }

  @Override
  public void unbind(T target) {
    // unbind must clear exactly the fields bind assigns. When a binding is added or removed, both
    // methods need the matching change.
    target.ivIcon = null;
    target.tvName = null;
    target.tvCount = null;
    target.pbProgress = null;
    target.tvDownloadCountInfo = null;
    target.tvDownloadSize = null;
    target.tvProgress = null;
    target.ivIconNext = null;
  }
}
