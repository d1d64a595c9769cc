/*
 * Shows a simple page inflated from the smart paper layout, with a top bar of type 3 and the smart
 * paper title.
 */
package com.draremex.academy.test;

import android.view.LayoutInflater;
import android.view.View;

import com.draremex.academy.base.BaseCustomTopBarActivity;
import com.draremex.academy.base.BaseSimpleViewActivity;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class SmartPaperActivity extends BaseSimpleViewActivity {

	@Override
	public View createView() {
		// Inflated with a null parent, so the layout_ attributes on the XML root are not applied.
		return   LayoutInflater.from(this).inflate(R.layout.activity_smart_paper,null);

	}

	@Override
	public void onPrepareTopBar(BaseCustomTopBarActivity.TopBarBuilder builder) {
		builder.setTopBarType(3);

	}

	@Override
	public void onCreateTopBar(BaseCustomTopBarActivity.TopBarBuilder builder) {
		super.onCreateTopBar(builder);
		// The title is set after the base class has built the bar.
		builder.setTitle(R.string.smart_paper_title);

	}

}
