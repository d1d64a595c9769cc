/*
 * Butter Knife binder for CourseActivity. bind runs the base binder first, then finds the required
 * list view and assigns it to lv_course_activity. It also sends clicks on the testPay view to
 * target.testPay. unbind clears that field after the base unbind.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CourseActivity$$ViewBinder<T extends CourseActivity> extends BaseTitleActivity$$ViewBinder<T> {
  public CourseActivity$$ViewBinder(){
  Class<Hack> clazz = Hack.class;
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_course_activity, "field 'lv_course_activity'");
    target.lv_course_activity = finder.castView(view, R.id.lv_course_activity, "field 'lv_course_activity'");
    // Butter Knife's DebouncingOnClickListener ignores a click that follows another too closely,
    // so a rapid double tap calls testPay once.
    view = finder.findRequiredView(source, R.id.testPay, "method 'testPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.testPay(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field is cleared here; the click listener set in bind stays on the view.
    target.lv_course_activity = null;
  }
}
