/*
 * Binds the RakingAdapter row holder. bind finds the rank, name and info text views and the icon
 * image in the source by resource id, casts each to its field's type and stores it. unbind sets
 * all four fields back to null so the holder no longer references the row's views.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RakingAdapter$ViewHolder$$ViewBinder<T extends RakingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout without one of these ids fails with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.tv_raking, "field 'tvRaking'");
    target.tvRaking = finder.castView(view, R.id.tv_raking, "field 'tvRaking'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
  }

  @Override public void unbind(T target) {
    target.tvRaking = null;
    target.tvName = null;
    target.tvInfo = null;
    target.ivIcon = null;
  }
}
