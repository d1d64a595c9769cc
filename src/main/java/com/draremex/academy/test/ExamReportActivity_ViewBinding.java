/*
 * Binds the exam report screen's views into fields of the activity and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor takes any root, lets the base title binding bind its shared views first, and then
 * fills each field by resource id. unbind may run only once: it nulls every field, releases the
 * base binding, and throws if called again.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.academy.view.RiseNumberTextView;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.belrora.treeviewlist.TreeViewList;

public class ExamReportActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. Null means the bindings are already cleared, which is
   * what the guard in unbind checks.
   */
  private ExamReportActivity target;

  @UiThread
  public ExamReportActivity_ViewBinding(ExamReportActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set, or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamReportActivity_ViewBinding(ExamReportActivity target, View sourceView) {
    // The base class binds the title views it owns before this class binds its own fields.
    super(target, sourceView);

    this.target = target;

    // Each required lookup throws IllegalStateException, with the quoted field description in its
    // message, if the id is absent under sourceView or the view is not of the given class. A
    // layout change that drops or retypes one of these ids therefore fails at bind time instead of
    // later.
    target.rl_circle = Utils.findRequiredViewAsType(sourceView, R.id.rl_circle, "field 'rl_circle'", RelativeLayout.class);
    target.right_rate_chart = Utils.findRequiredViewAsType(sourceView, R.id.right_rate_chart, "field 'right_rate_chart'", LineChart.class);
    target.tv_do_count = Utils.findRequiredViewAsType(sourceView, R.id.tv_do_count, "field 'tv_do_count'", RiseNumberTextView.class);
    target.tv_total_count = Utils.findRequiredViewAsType(sourceView, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    target.tv_right_rate = Utils.findRequiredViewAsType(sourceView, R.id.tv_right_rate, "field 'tv_right_rate'", TextView.class);
    target.tv_avg_right_rate = Utils.findRequiredViewAsType(sourceView, R.id.tv_avg_right_rate, "field 'tv_avg_right_rate'", TextView.class);
    target.tv_exam_time = Utils.findRequiredViewAsType(sourceView, R.id.tv_exam_time, "field 'tv_exam_time'", TextView.class);
    target.ll_avg_right_rate = Utils.findRequiredViewAsType(sourceView, R.id.ll_avg_right_rate, "field 'll_avg_right_rate'", LinearLayout.class);
    // This is a plain View lookup with no type check, so any kind of view carrying this id is
    // accepted.
    target.avg_right_rate_divider = Utils.findRequiredView(sourceView, R.id.avg_right_rate_divider, "field 'avg_right_rate_divider'");
    target.ll_right_rate_chart = Utils.findRequiredViewAsType(sourceView, R.id.ll_right_rate_chart, "field 'll_right_rate_chart'", LinearLayout.class);
    // From here on, field names and id names differ (for example, mLeftTip is bound from leftTip).
    // Renaming either side means keeping this pairing in step with the layout.
    target.mLeftTip = Utils.findRequiredViewAsType(sourceView, R.id.leftTip, "field 'mLeftTip'", TextView.class);
    target.mCenterTip = Utils.findRequiredViewAsType(sourceView, R.id.centerTip, "field 'mCenterTip'", TextView.class);
    target.mChartLabel = Utils.findRequiredViewAsType(sourceView, R.id.chart_label, "field 'mChartLabel'", TextView.class);
    target.mAreaFeedBack = Utils.findRequiredViewAsType(sourceView, R.id.area_feedback_tip, "field 'mAreaFeedBack'", FrameLayout.class);
    target.mFeedbackTip = Utils.findRequiredViewAsType(sourceView, R.id.feedback_tip, "field 'mFeedbackTip'", TextView.class);
    target.iv_exam_point_situation_label = Utils.findRequiredViewAsType(sourceView, R.id.iv_exam_point_situation_label, "field 'iv_exam_point_situation_label'", ImageView.class);
    target.iv_answer_sheet_label = Utils.findRequiredViewAsType(sourceView, R.id.iv_answer_sheet_label, "field 'iv_answer_sheet_label'", ImageView.class);
    target.ll_tree_wrapper = Utils.findRequiredViewAsType(sourceView, R.id.ll_tree_wrapper, "field 'll_tree_wrapper'", LinearLayout.class);
    target.tv_all_analysis = Utils.findRequiredViewAsType(sourceView, R.id.tv_all_analysis, "field 'tv_all_analysis'", TextView.class);
    target.tv_wrong_analysis = Utils.findRequiredViewAsType(sourceView, R.id.tv_wrong_analysis, "field 'tv_wrong_analysis'", TextView.class);
    target.ll_do_next = Utils.findRequiredViewAsType(sourceView, R.id.ll_do_next, "field 'll_do_next'", LinearLayout.class);
    target.tv_do_next = Utils.findRequiredViewAsType(sourceView, R.id.tv_do_next, "field 'tv_do_next'", TextView.class);
    target.rg_answer_sheet = Utils.findRequiredViewAsType(sourceView, R.id.rg_answer_sheet, "field 'rg_answer_sheet'", RadioGroup.class);
    target.ll_answer_sheet_wrapper = Utils.findRequiredViewAsType(sourceView, R.id.ll_answer_sheet_wrapper, "field 'll_answer_sheet_wrapper'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(sourceView, R.id.report_scroll, "field 'mScrollView'", ScrollView.class);
    target.mAreaResTag = Utils.findRequiredViewAsType(sourceView, R.id.area_result_list_tag, "field 'mAreaResTag'", LinearLayout.class);
    target.mTreeViewList = Utils.findRequiredViewAsType(sourceView, R.id.tree_view, "field 'mTreeViewList'", TreeViewList.class);
  }

  @Override
  public void unbind() {
    ExamReportActivity target = this.target;
    // This guards against a second unbind. this.target is cleared before the fields, so a repeated
    // or re-entrant call also fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree once the bindings are
    // released.
    target.rl_circle = null;
    target.right_rate_chart = null;
    target.tv_do_count = null;
    target.tv_total_count = null;
    target.tv_right_rate = null;
    target.tv_avg_right_rate = null;
    target.tv_exam_time = null;
    target.ll_avg_right_rate = null;
    target.avg_right_rate_divider = null;
    target.ll_right_rate_chart = null;
    target.mLeftTip = null;
    target.mCenterTip = null;
    target.mChartLabel = null;
    target.mAreaFeedBack = null;
    target.mFeedbackTip = null;
    target.iv_exam_point_situation_label = null;
    target.iv_answer_sheet_label = null;
    target.ll_tree_wrapper = null;
    target.tv_all_analysis = null;
    target.tv_wrong_analysis = null;
    target.ll_do_next = null;
    target.tv_do_next = null;
    target.rg_answer_sheet = null;
    target.ll_answer_sheet_wrapper = null;
    target.mScrollView = null;
    target.mAreaResTag = null;
    target.mTreeViewList = null;

    // The base binding is released last, after this class's own fields, which is the reverse of
    // the constructor's order.
    super.unbind();
  }
}
