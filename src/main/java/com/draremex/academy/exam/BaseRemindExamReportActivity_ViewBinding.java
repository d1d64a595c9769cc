/*
 * Binds the reminder image and the report scroll view for the reminder activity, on top of the
 * parent activity binding. Both lookups are required, so a layout missing either id throws during
 * binding instead of leaving a null field. unbind nulls both fields before handing off to the
 * parent binding.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseRemindExamReportActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private BaseRemindExamReportActivity target;

  public BaseRemindExamReportActivity_ViewBinding(BaseRemindExamReportActivity target) {
    // Uses the window's decor view as the source when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  public BaseRemindExamReportActivity_ViewBinding(BaseRemindExamReportActivity target,
      View source) {
    super(target, source);

    this.target = target;
    target.exam_focus_remind_view = Utils.findRequiredViewAsType(source, R.id.exam_focus_remind_view, "field 'exam_focus_remind_view'", ImageView.class);
    // Bound without a type check; the activity only uses it as a plain View for position and
    // scroll values.
    target.root = Utils.findRequiredView(source, R.id.report_scroll, "field 'root'");

  }

  @Override
  public void unbind() {
    BaseRemindExamReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exam_focus_remind_view = null;
    target.root = null;

    super.unbind();
  }
}
