/*
 * Fills a NodeHolder's arrow, name and two connector fields from a row view and clears them again
 * on unbind; each required lookup throws if its id is missing from the layout.
 */
package com.draremex.academy.view.nodes.ExamReportThreeView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamReportHolder$NodeHolder_ViewBinding implements Unbinder {
	private ExamReportHolder.NodeHolder target;

	public ExamReportHolder$NodeHolder_ViewBinding(ExamReportHolder.NodeHolder target, View source) {
		this.target = target;

		target.arrow = Utils.findRequiredViewAsType(source, R.id.node_arrow, "field 'arrow'", ImageView.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.node_name, "field 'name'", TextView.class);
		// Both connector views are taken as plain View, so any widget type in the layout is
		// accepted for them.
		target.recBottom = Utils.findRequiredView(source, R.id.node_rec_bottom, "field 'recBottom'");
		target.node_rec_top = Utils.findRequiredView(source, R.id.node_rec_top, "field 'node_rec_top'");
	}

	@Override
	public void unbind() {
		ExamReportHolder.NodeHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields makes any repeat unbind fail at the check above.
		this.target = null;

		target.arrow = null;
		target.name = null;
		target.recBottom = null;
		target.node_rec_top = null;
	}
}
