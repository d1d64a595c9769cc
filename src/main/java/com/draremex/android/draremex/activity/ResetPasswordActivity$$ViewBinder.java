/*
 * Connects ResetPasswordActivity's annotated fields and click handlers to views found in the
 * source. bind fills each field after the base binder has done its own. unbind clears them again,
 * so the activity keeps no view references once released. findRequiredView fails when an id is
 * absent, so the layout must contain every id used here.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> extends BaseHintActivity$$ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		super.bind(finder, target, source);

		// Reused for the two views that need both a field and a click listener.
		View view;
		target.TvHint = finder.castView((View) finder.findRequiredView(source, R.id._tv_hint, "field 'TvHint'"), R.id._tv_hint, "field 'TvHint'");
		target.etCode = finder.castView((View) finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
		view = (View) finder.findRequiredView(source, R.id.cb_code, "field 'cbCode' and method 'cb_code'");
		target.cbCode = finder.castView(view, R.id.cb_code, "field 'cbCode'");
		// Clicks go through ButterKnife's debouncing listener, which drops further clicks until
		// its reset runs on the main thread.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.cb_code(p0);
			}
		});
		target.et_password1 = finder.castView((View) finder.findRequiredView(source, R.id.et_password1, "field 'et_password1'"), R.id.et_password1, "field 'et_password1'");
		target.et_password2 = finder.castView((View) finder.findRequiredView(source, R.id.et_password2, "field 'et_password2'"), R.id.et_password2, "field 'et_password2'");
		view = (View) finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'bt_login'");
		target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.bt_login(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		super.unbind(target);

		target.TvHint = null;
		target.etCode = null;
		target.cbCode = null;
		target.et_password1 = null;
		target.et_password2 = null;
		target.btLogin = null;
	}
}
