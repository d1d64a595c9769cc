/*
 * Binds the SelectCourseCategoryAdapter row holder. bind looks up the course name text and its
 * enclosing linear layout by resource id, casting each to its field type. unbind clears both
 * fields.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SelectCourseCategoryAdapter$ViewHolder$$ViewBinder<T extends SelectCourseCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the required lookup fail, reporting the quoted field name.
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
