/*
 * Copies three views out of a category row into a CategoryAdapter.ViewHolder and clears them
 * again. bind looks each view up by id in source and casts it to the field's type, and unbind sets
 * the same three fields back to null.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CategoryAdapter$ViewHolder$$ViewBinder<T extends CategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout without tv_title, rl_root_box or iv_status fails
   * here, and the error names the quoted field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rl_root_box, "field 'rl_root_box'");
    target.rl_root_box = finder.castView(view, R.id.rl_root_box, "field 'rl_root_box'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.rl_root_box = null;
    target.ivStatus = null;
  }
}
