/*
 * Binds the views of one course row into a ModelAdapter.ViewHolder and clears them again. bind
 * looks up each id under the given source, casts the view to the field's declared type and stores
 * it. unbind nulls the same ten fields, so a holder must be bound before its fields are read.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Finds each required view by id and casts it to the field's type. A missing id fails, and its
 * message names the field.
 */
public class ModelAdapter$ViewHolder$$ViewBinder<T extends ModelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view and then casts that
    // same view.
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    // castView takes the id and description again so that a type mismatch can be reported with
    // them.
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'");
    target.tvCourseName = finder.castView(view, R.id.tv_course_name, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_course_name_two, "field 'tvCourseNameTwo'");
    target.tvCourseNameTwo = finder.castView(view, R.id.tv_course_name_two, "field 'tvCourseNameTwo'");
    view = finder.findRequiredView(source, R.id.tv_model_name, "field 'tvModelName'");
    target.tvModelName = finder.castView(view, R.id.tv_model_name, "field 'tvModelName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pb_progress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.tv_study_progress, "field 'tvStudyProgress'");
    target.tvStudyProgress = finder.castView(view, R.id.tv_study_progress, "field 'tvStudyProgress'");
    view = finder.findRequiredView(source, R.id.ll_item_course, "field 'llItemCourse'");
    // bind attaches no listeners, so unbind only has fields to clear.
    target.llItemCourse = finder.castView(view, R.id.ll_item_course, "field 'llItemCourse'");
  }

  /**
   * Drops every bound view reference from the holder.
   */
  @Override public void unbind(T target) {
    // Leaves the holder's fields null; reading them before another bind gives null, not stale
    // views.
    target.ivIcon = null;
    target.ivType = null;
    target.tvCourseName = null;
    target.tvCourseNameTwo = null;
    target.tvModelName = null;
    target.tvTime = null;
    target.tvTeacher = null;
    target.pbProgress = null;
    target.tvStudyProgress = null;
    target.llItemCourse = null;
  }
}
