/*
 * Connects SelectCategoryActivity's title bar, category list and start button to views found in
 * the source, after the base binder's own fields, and clears those three fields again in unbind.
 * The start button's click is forwarded to bt_start_study through a debouncing listener, so a
 * repeat tap before its reset is ignored.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SelectCategoryActivity$$ViewBinder<T extends SelectCategoryActivity> extends BaseTitleActivity$$ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		View view;
		target.tb = finder.castView((View) finder.findRequiredView(source, R.id.tb, "field 'tb'"), R.id.tb, "field 'tb'");
		target.lvCategory = finder.castView((View) finder.findRequiredView(source, R.id.lv_category, "field 'lvCategory'"), R.id.lv_category, "field 'lvCategory'");
		view = (View) finder.findRequiredView(source, R.id.bt_start_study, "field 'btStartStudy' and method 'bt_start_study'");
		target.btStartStudy = finder.castView(view, R.id.bt_start_study, "field 'btStartStudy'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.bt_start_study(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);

		target.tb = null;
		target.lvCategory = null;
		target.btStartStudy = null;
	}
}
