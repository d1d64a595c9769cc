/*
 * Binds the course title TextView and its LinearLayout container for one
 * SelectSubjectCategoryAdapter row for ButterKnife. Each lookup uses findRequiredView, so a layout
 * missing either id fails at bind time instead of leaving a field null. unbind clears both fields.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SelectSubjectCategoryAdapter$ViewHolder$$ViewBinder<T extends SelectSubjectCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_course, "field 'tvItemCourse'");
    target.tvItemCourse = finder.castView(view, R.id.tv_item_course, "field 'tvItemCourse'");
    view = finder.findRequiredView(source, R.id.ll_item_course, "field 'llItemCourse'");
    target.llItemCourse = finder.castView(view, R.id.ll_item_course, "field 'llItemCourse'");
  }

  @Override public void unbind(T target) {
    target.tvItemCourse = null;
    target.llItemCourse = null;
  }
}
