/*
 * Fills each view field of ExamTitleBar from the inflated layout by resource id, checking each
 * view's type, and clears those fields again on unbind. ExamTitleBar.init reaches this class
 * through ButterKnife.bind, passing the inflated root as the source to search.
 */
package com.draremex.academy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamTitleBar_ViewBinding implements Unbinder {
  private ExamTitleBar target;

  /**
   * Searches the bar itself for the views.
   */
  public ExamTitleBar_ViewBinding(ExamTitleBar target) {
    this(target, target);
  }

  public ExamTitleBar_ViewBinding(ExamTitleBar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or has the
    // wrong view type, so a layout that drops any of these ids fails at bind time.
    target.llClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    // The layout must declare this id as an ExamTimingView, or the type check fails.
    target.examCounterViewNew = Utils.findRequiredViewAsType(source, R.id.exam_counter_view, "field 'examCounterViewNew'", ExamTimingView.class);
    target.llCounter = Utils.findRequiredViewAsType(source, R.id.ll_counter, "field 'llCounter'", LinearLayout.class);
    target.ivAnswerSheet = Utils.findRequiredViewAsType(source, R.id.iv_answer_sheet, "field 'ivAnswerSheet'", ImageView.class);
    target.llAnswerSheet = Utils.findRequiredViewAsType(source, R.id.ll_answer_sheet, "field 'llAnswerSheet'", LinearLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.llColllect = Utils.findRequiredViewAsType(source, R.id.ll_colllect, "field 'llColllect'", LinearLayout.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
    target.llRemove = Utils.findRequiredViewAsType(source, R.id.ll_remove, "field 'llRemove'", LinearLayout.class);
    target.llExamModuleWrapper = Utils.findRequiredViewAsType(source, R.id.ll_exam_module_wrapper, "field 'llExamModuleWrapper'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ExamTitleBar target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so any later use of the bar's views fails with a
    // NullPointerException.
    target.llClose = null;
    target.ivBack = null;
    target.llBack = null;
    target.ivMore = null;
    target.llMore = null;
    target.examCounterViewNew = null;
    target.llCounter = null;
    target.ivAnswerSheet = null;
    target.llAnswerSheet = null;
    target.ivCollect = null;
    target.llColllect = null;
    target.ivRemove = null;
    target.llRemove = null;
    target.llExamModuleWrapper = null;
    target.tvTitle = null;
    target.ivArrow = null;
    target.llTitle = null;
    target.rlBackground = null;
  }
}
