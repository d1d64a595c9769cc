/*
 * Fills the twelve view fields of a NodeInfoHolder from a leaf row view and sets every one back to
 * null on unbind. Those fields are the name, the trend views, the connector line, the body, the
 * count and rate texts, the capability text and the statistic block. Each required lookup throws,
 * naming the quoted field, if its id is absent or the view does not have the stated type.
 */
package com.draremex.academy.view.nodes.ExamReportThreeView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamReportHolder$NodeInfoHolder_ViewBinding implements Unbinder {
	private ExamReportHolder.NodeInfoHolder target;

	public ExamReportHolder$NodeInfoHolder_ViewBinding(ExamReportHolder.NodeInfoHolder target, View source) {
		this.target = target;

		target.name = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'name'", TextView.class);
		target.trendValue = Utils.findRequiredViewAsType(source, R.id.trend_value, "field 'trendValue'", TextView.class);
		target.trendIcon = Utils.findRequiredViewAsType(source, R.id.trend_icon, "field 'trendIcon'", ImageView.class);
		// The field line is bound to the rec_bar_top id and kept as a plain View, so no type check
		// applies to it.
		target.line = Utils.findRequiredView(source, R.id.rec_bar_top, "field 'line'");
		target.llLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'llLine'", LinearLayout.class);
		// rlBody must really be a RelativeLayout, and the holder later changes its padding.
		target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rlBody'", RelativeLayout.class);
		target.trend = Utils.findRequiredViewAsType(source, R.id.trend, "field 'trend'", LinearLayout.class);
		target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
		target.tvCorrectCount = Utils.findRequiredViewAsType(source, R.id.tv_correct_count, "field 'tvCorrectCount'", TextView.class);
		target.tvCorrectRate = Utils.findRequiredViewAsType(source, R.id.tv_correct_rate, "field 'tvCorrectRate'", TextView.class);
		target.tvCapability = Utils.findRequiredViewAsType(source, R.id.tv_capability, "field 'tvCapability'", TextView.class);
		target.llStatistic = Utils.findRequiredViewAsType(source, R.id.ll_statistic, "field 'llStatistic'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		ExamReportHolder.NodeInfoHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is nulled before the fields, so a second unbind call hits the check above and
		// throws instead of clearing twice.
		this.target = null;

		target.name = null;
		target.trendValue = null;
		target.trendIcon = null;
		target.line = null;
		target.llLine = null;
		target.rlBody = null;
		target.trend = null;
		target.tvTotalCount = null;
		target.tvCorrectCount = null;
		target.tvCorrectRate = null;
		target.tvCapability = null;
		target.llStatistic = null;
	}
}
