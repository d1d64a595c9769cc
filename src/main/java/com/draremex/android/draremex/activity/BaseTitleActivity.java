/*
 * Base for screens with an optional title bar. It registers itself as the bar's listener, finishes
 * when the left image is tapped, and leaves the other title callbacks empty for subclasses.
 */
package com.draremex.android.draremex.activity;

import android.support.annotation.Nullable;

import butterknife.Bind;

import com.draremex.android.draremex.view.TitleBar;
import com.draremex.app.android.DraremexAcademy.h4.R;

abstract public class BaseTitleActivity extends BaseLoginActivity implements TitleBar.OnTitleListener {

	@Nullable
	@Bind(R.id.tb)
	TitleBar tb;

	@Override
	protected void initListener() {
		super.initListener();
		// tb is optional, so screens without a title bar skip registering the listener.
		if (tb != null) {
			tb.setOnTitleListener(this);
		}
	}


	@Override
	public void onCenterTitleClick() {
	}

	@Override
	public void onLeftImageClick() {
		finish();
	}

	@Override
	public void onLeftButtonClick() {
	}

	@Override
	public void onRightButtonClick() {
	}

	@Override
	public void onRightImageClick() {

	}


	@Override
	public void onRightMoreClick() {

	}

	/**
	 * Empty by default; subclasses can override it to supply a title prefix.
	 */
	protected String getCustomeTitlePrefix(){
		return "";
	}
}
