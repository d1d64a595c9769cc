/*
 * Copies the two course name labels and their box out of a course row into a
 * CourseAdapter.ViewHolder, looking each up by id and casting it to the field's type. unbind sets
 * the same three fields back to null.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CourseAdapter$ViewHolder$$ViewBinder<T extends CourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout without tv_course_name, tv_course_name_two or
   * ll_course_box fails here, and the error names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.tv_course_name_two, "field 'tv_course_name_two'");
    target.tv_course_name_two = finder.castView(view, R.id.tv_course_name_two, "field 'tv_course_name_two'");
    view = finder.findRequiredView(source, R.id.ll_course_box, "field 'll_course_box'");
    target.ll_course_box = finder.castView(view, R.id.ll_course_box, "field 'll_course_box'");
  }

  @Override public void unbind(T target) {
    target.tv_course_name = null;
    target.tv_course_name_two = null;
    target.ll_course_box = null;
  }
}
