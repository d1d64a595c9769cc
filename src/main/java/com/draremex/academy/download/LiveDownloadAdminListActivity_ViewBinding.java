/*
 * Connects the activity's cached-size text, free-space text and size layout to their views, and
 * routes the delete and select-all buttons to onViewClicked. unbind reverses every one of these
 * links.
 */
package com.draremex.academy.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveDownloadAdminListActivity_ViewBinding extends BaseDownloadActivity_ViewBinding {
	private LiveDownloadAdminListActivity target;

	private View txtDeleteView;
	private View txtAllSelectView;

	public LiveDownloadAdminListActivity_ViewBinding(LiveDownloadAdminListActivity target) {
		// The window's decor view is the root from which all views are looked up.
		this(target, target.getWindow().getDecorView());
	}

	public LiveDownloadAdminListActivity_ViewBinding(final LiveDownloadAdminListActivity target, View source) {
		super(target, source);

		this.target = target;

		target.txtCachedSize = Utils.findRequiredViewAsType(source, R.id.txt_cached_size, "field 'txtCachedSize'", TextView.class);
		target.txtSurplusSize = Utils.findRequiredViewAsType(source, R.id.txt_surplus_size, "field 'txtSurplusSize'", TextView.class);
		target.layoutCachedSize = Utils.findRequiredViewAsType(source, R.id.layout_cached_size, "field 'layoutCachedSize'", LinearLayout.class);
		View view;
		view = Utils.findRequiredView(source, R.id.txt_delete, "method 'onViewClicked'");
		txtDeleteView = view;
		// DebouncingOnClickListener ignores a repeat click that arrives in quick succession, so a
		// double tap runs onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.txt_all_select, "method 'onViewClicked'");
		txtAllSelectView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind throws because the first call clears target. Fields and listeners are
		// nulled before super.unbind, so the activity and its views stop referencing each other.
		LiveDownloadAdminListActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.txtCachedSize = null;
		target.txtSurplusSize = null;
		target.layoutCachedSize = null;

		txtDeleteView.setOnClickListener(null);
		txtDeleteView = null;
		txtAllSelectView.setOnClickListener(null);
		txtAllSelectView = null;

		super.unbind();
	}
}
