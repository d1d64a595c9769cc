/*
 * Binds the activity's list view to its lv field after the base binder runs, and clears the field
 * again in unbind; the layout must contain the lv id.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class StageTestActivity$$ViewBinder<T extends StageTestActivity> extends BaseTitleActivity$$ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		target.lv = finder.castView((View) finder.findRequiredView(source, R.id.lv, "field 'lv'"), R.id.lv, "field 'lv'");
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);

		target.lv = null;
	}
}
