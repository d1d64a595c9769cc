/*
 * Finds the five LiveHolder views by id in a row's root view and clears them again on unbind.
 */
package com.draremex.academy.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * LiveHolder 的ViewBinding类，编译时自动生成.
 */
public class MoreActivity$LiveHolder_ViewBinding implements Unbinder {
	private MoreActivity.LiveHolder target;

	public MoreActivity$LiveHolder_ViewBinding(MoreActivity.LiveHolder target, View source) {
		this.target = target;

		// Each lookup fails when the id is missing or has the wrong type; the quoted text names
		// the field in that error.
		target.cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'cover'", ImageView.class);
		target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
		target.living = Utils.findRequiredView(source, R.id.view_living, "field 'living'");
		target.playback = Utils.findRequiredView(source, R.id.view_playback, "field 'playback'");
		target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
	}

	@Override
	public void unbind() {
		MoreActivity.LiveHolder target = this.target;
		// A second unbind throws instead of silently clearing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.cover = null;
		target.name = null;
		target.living = null;
		target.playback = null;
		target.num = null;
	}
}
