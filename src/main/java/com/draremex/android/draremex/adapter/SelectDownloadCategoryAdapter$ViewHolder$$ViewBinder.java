/*
 * Binds the SelectDownloadCategoryAdapter row holder. bind looks up the category title text, a
 * divider view and the root relative layout by resource id and stores them in the holder. unbind
 * clears all three.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SelectDownloadCategoryAdapter$ViewHolder$$ViewBinder<T extends SelectDownloadCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_category_title, "field 'tvCategoryTitle'");
    target.tvCategoryTitle = finder.castView(view, R.id.tv_category_title, "field 'tvCategoryTitle'");
    view = finder.findRequiredView(source, R.id.v_category_title_cut, "field 'vCategoryTitleCut'");
    // The divider field is a plain View, so the found view is stored directly with no cast.
    target.vCategoryTitleCut = view;
    view = finder.findRequiredView(source, R.id.rl_category_root_box, "field 'rlCategoryRootBox'");
    target.rlCategoryRootBox = finder.castView(view, R.id.rl_category_root_box, "field 'rlCategoryRootBox'");
  }

  @Override public void unbind(T target) {
    target.tvCategoryTitle = null;
    target.vCategoryTitleCut = null;
    target.rlCategoryRootBox = null;
  }
}
