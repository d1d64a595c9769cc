/*
 * Binds the three views of one exam-category row to a SelectExamCategoryAdapter.ViewHolder for
 * ButterKnife, and clears them again on unbind. bind must run before the holder's fields are used,
 * and unbind sets each field back to null so the holder stops referring to the row's views.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SelectExamCategoryAdapter$ViewHolder$$ViewBinder<T extends SelectExamCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_category_title, "field 'tvCategoryTitle'");
    target.tvCategoryTitle = finder.castView(view, R.id.tv_category_title, "field 'tvCategoryTitle'");
    view = finder.findRequiredView(source, R.id.v_category_title_cut, "field 'vCategoryTitleCut'");
    // The divider is stored as a plain View, so no cast is needed here.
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
