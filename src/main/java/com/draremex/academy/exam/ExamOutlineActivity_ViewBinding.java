/*
 * Connects the exam outline screen's fields to views found in its layout, following the
 * ButterKnife binding flow. The constructor looks up each view under a source root after the base
 * activity binding has bound its own. unbind reverses this by nulling the fields, so the screen
 * holds these views only between bind and unbind. One view is looked up as optional, and the
 * screen's code null-checks it.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.NetErrorView;

import unnamed.R;

public class ExamOutlineActivity_ViewBinding extends BaseAppActivity_ViewBinding
{
    /**
     * The bound screen; it is null after unbind, which is how a repeated unbind is detected.
     */
    private ExamOutlineActivity target;
    
    /**
     * Uses the window's decor view as the search root, so every bound id must sit somewhere in the
     * activity's whole view tree.
     */
    public ExamOutlineActivity_ViewBinding(final ExamOutlineActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    
    public ExamOutlineActivity_ViewBinding(final ExamOutlineActivity target, final View source) {
        super(target, source);
        this.target = target;
        target.starView = Utils.findRequiredViewAsType(source, R.id.starView, "field 'starView'", StarView.class);
        target.examPointTv = Utils.findRequiredViewAsType(source, R.id.exam_point_tv, "field 'examPointTv'", TextView.class);
        target.testNumTv = Utils.findRequiredViewAsType(source, R.id.test_num_tv, "field 'testNumTv'", TextView.class);
        target.pointAnalysisTv = Utils.findRequiredViewAsType(source, R.id.point_analysis_tv, "field 'pointAnalysisTv'", WebView.class);
        // A plain required lookup returns a View without any type check, which is all that fields
        // declared as View need.
        target.pointAnalysisLine = Utils.findRequiredView(source, R.id.point_analysis_line, "field 'pointAnalysisLine'");
        target.pointAnalysisTitle = Utils.findRequiredView(source, R.id.point_analysis_title, "field 'pointAnalysisTitle'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.videoAnalysisTitle = Utils.findRequiredView(source, R.id.video_analysis_title, "field 'videoAnalysisTitle'");
        target.videoAnalysisLine = Utils.findRequiredView(source, R.id.video_analysis_line, "field 'videoAnalysisLine'");
        target.netError = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'netError'", NetErrorView.class);
        // Optional: if no view with this id exists, the field is set to null instead of throwing,
        // which is why showLoading and dismissLoading check it first.
        target.mLoadingFrameLayout = Utils.findOptionalViewAsType(source, R.id.loading_fl, "field 'mLoadingFrameLayout'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.bottomBtn = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn'");
        target.doExamTv = Utils.findRequiredViewAsType(source, R.id.goto_do_exam_tv, "field 'doExamTv'", TextView.class);
        target.chartRecentlyRate = Utils.findRequiredViewAsType(source, R.id.chart_recently_rate, "field 'chartRecentlyRate'", LineChart.class);
        target.llRecentlyRate = Utils.findRequiredViewAsType(source, R.id.ll_recently_rate, "field 'llRecentlyRate'", LinearLayout.class);
    }
    
    @Override
    public void unbind() {
        final ExamOutlineActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.starView = null;
        target.examPointTv = null;
        target.testNumTv = null;
        target.pointAnalysisTv = null;
        target.pointAnalysisLine = null;
        target.pointAnalysisTitle = null;
        target.recyclerView = null;
        target.videoAnalysisTitle = null;
        target.videoAnalysisLine = null;
        target.netError = null;
        target.mLoadingFrameLayout = null;
        target.scrollView = null;
        target.bottomBtn = null;
        target.doExamTv = null;
        target.chartRecentlyRate = null;
        target.llRecentlyRate = null;
        // The base binding is unbound last, reversing the constructor order, where super ran
        // first.
        super.unbind();
    }
}
