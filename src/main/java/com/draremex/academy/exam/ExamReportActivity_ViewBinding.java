/*
 * Binds the view fields of ExamReportActivity by id and clears them on unbind. The constructor
 * calls the BaseRemindExamReportActivity binding first, so the inherited fields are set before
 * these. unbind clears these fields before handing over to that base binding. The shorter
 * constructor searches the activity window's decor view, so it only works once the content view is
 * set. Every lookup fails with an exception if its id is missing or, for typed lookups, if the
 * view has another type.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.draremex.academy.view.RiseNumberTextView;
import com.draremex.academy.view.custom.CustomScrollView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamReportActivity_ViewBinding extends BaseRemindExamReportActivity_ViewBinding {
    /**
     * Held only so that unbind can reach the fields. It is set to null before the bound fields are
     * cleared.
     */
    private ExamReportActivity target;

    public ExamReportActivity_ViewBinding(ExamReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExamReportActivity_ViewBinding(ExamReportActivity target, View source) {
        // The base binding runs first and uses the same source view.
        super(target, source);

        this.target = target;

        target.rl_circle = Utils.findRequiredViewAsType(source, R.id.rl_circle, "field 'rl_circle'", RelativeLayout.class);
        // The view with id right_rate_chart must be an MPAndroidChart LineChart in the layout.
        target.right_rate_chart = Utils.findRequiredViewAsType(source, R.id.right_rate_chart, "field 'right_rate_chart'", LineChart.class);
        // tv_do_count is typed as the custom RiseNumberTextView, so a plain TextView with this id
        // would fail the type check.
        target.tv_do_count = Utils.findRequiredViewAsType(source, R.id.tv_do_count, "field 'tv_do_count'", RiseNumberTextView.class);
        target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
        target.tv_right_rate = Utils.findRequiredViewAsType(source, R.id.tv_right_rate, "field 'tv_right_rate'", TextView.class);
        target.tv_avg_right_rate = Utils.findRequiredViewAsType(source, R.id.tv_avg_right_rate, "field 'tv_avg_right_rate'", TextView.class);
        target.tv_exam_time = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tv_exam_time'", TextView.class);
        target.ll_avg_right_rate = Utils.findRequiredViewAsType(source, R.id.ll_avg_right_rate, "field 'll_avg_right_rate'", LinearLayout.class);
        // Looked up as a plain View, so any view type with this id is accepted.
        target.avg_right_rate_divider = Utils.findRequiredView(source, R.id.avg_right_rate_divider, "field 'avg_right_rate_divider'");
        target.ll_right_rate_chart = Utils.findRequiredViewAsType(source, R.id.ll_right_rate_chart, "field 'll_right_rate_chart'", LinearLayout.class);
        // Several fields use ids that differ from their field names, such as mLeftTip from
        // leftTip, mChartLabel from chart_label and mFeedbackTip from feedback_tip. Renaming
        // either side means checking the other.
        target.mLeftTip = Utils.findRequiredViewAsType(source, R.id.leftTip, "field 'mLeftTip'", TextView.class);
        target.mCenterTip = Utils.findRequiredViewAsType(source, R.id.centerTip, "field 'mCenterTip'", TextView.class);
        target.mChartLabel = Utils.findRequiredViewAsType(source, R.id.chart_label, "field 'mChartLabel'", TextView.class);
        target.mAreaFeedBack = Utils.findRequiredViewAsType(source, R.id.area_feedback_tip, "field 'mAreaFeedBack'", FrameLayout.class);
        target.mFeedbackTip = Utils.findRequiredViewAsType(source, R.id.feedback_tip, "field 'mFeedbackTip'", TextView.class);
        target.ll_tree_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_tree_wrapper, "field 'll_tree_wrapper'", LinearLayout.class);
        target.tv_all_analysis = Utils.findRequiredViewAsType(source, R.id.tv_all_analysis, "field 'tv_all_analysis'", TextView.class);
        target.tv_wrong_analysis = Utils.findRequiredViewAsType(source, R.id.tv_wrong_analysis, "field 'tv_wrong_analysis'", TextView.class);
        target.tv_do_next = Utils.findRequiredViewAsType(source, R.id.tv_do_next, "field 'tv_do_next'", TextView.class);
        target.rg_answer_sheet = Utils.findRequiredViewAsType(source, R.id.rg_answer_sheet, "field 'rg_answer_sheet'", RadioGroup.class);
        target.ll_answer_sheet_wrapper = Utils.findRequiredViewAsType(source, R.id.ll_answer_sheet_wrapper, "field 'll_answer_sheet_wrapper'", LinearLayout.class);
        // The scroll view is bound from report_scroll and must be a CustomScrollView.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.report_scroll, "field 'mScrollView'", CustomScrollView.class);
        target.mAreaResTag = Utils.findRequiredViewAsType(source, R.id.area_result_list_tag, "field 'mAreaResTag'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ExamReportActivity target = this.target;
        // The null check makes a second unbind throw instead of running the clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.ll_tree_wrapper = null;
        target.tv_all_analysis = null;
        target.tv_wrong_analysis = null;
        target.tv_do_next = null;
        target.rg_answer_sheet = null;
        target.ll_answer_sheet_wrapper = null;
        target.mScrollView = null;
        target.mAreaResTag = null;

        // The base binding is cleared last, the reverse of the order in which the bindings were
        // made.
        super.unbind();
    }
}
