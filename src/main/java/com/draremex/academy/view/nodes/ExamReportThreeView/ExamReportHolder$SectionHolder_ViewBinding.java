/*
 * Fills a SectionHolder's icon and name fields from a row view and clears them on unbind; each
 * lookup throws, citing the quoted field name, if the id is missing or the view has another type.
 */
package com.draremex.academy.view.nodes.ExamReportThreeView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamReportHolder$SectionHolder_ViewBinding implements Unbinder {
	private ExamReportHolder.SectionHolder target;

	public ExamReportHolder$SectionHolder_ViewBinding(ExamReportHolder.SectionHolder target, View source) {
		this.target = target;

		target.icon = Utils.findRequiredViewAsType(source, R.id.section_icon, "field 'icon'", ImageView.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.section_name, "field 'name'", TextView.class);
	}

	@Override
	public void unbind() {
		ExamReportHolder.SectionHolder target = this.target;
		// A second unbind throws here, because the first one sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.icon = null;
		target.name = null;
	}
}
