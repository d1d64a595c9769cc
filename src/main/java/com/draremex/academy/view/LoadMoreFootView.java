/*
 * Implements the footer for a custom list, showing a loading indicator or a no-more text according
 * to the callback called. onReset hides both, onLoading shows the indicator, and onNoMore(true)
 * shows the text and hides the indicator. Visibility changes of the text are also passed to
 * VdsAgent.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.view.custom.CustomRecycleViewFooter;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LoadMoreFootView extends LinearLayout implements CustomRecycleViewFooter {

	@BindView(R.id.tv_no_more)
	TextView tvNoMore; 
	@BindView(R.id.loading_progress)
	LoadingProgressView loadingProgress;
	
	public LoadMoreFootView(Context context) {
		super(context);
		init();
	}

	public LoadMoreFootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LoadMoreFootView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public LoadMoreFootView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		setGravity(Gravity.CENTER);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.include_load_more_foot, this, true);
		// Binds tvNoMore and loadingProgress from the inflated view; both must be present in the
		// layout.
		ButterKnife.bind(this, view);
	}
	
	@Override
	public void onReset() {
		tvNoMore.setVisibility(GONE);
		VdsAgent.onSetViewVisibility(tvNoMore, GONE);
		loadingProgress.setVisible(false);
	}

	/**
	 * Does not hide the no-more text, so onReset should precede it to clear an earlier no-more
	 * state.
	 */
	@Override
	public void onLoading() {
		loadingProgress.setVisible(true);
	}

	@Override
	public void onNoMore(boolean noMore) {
		// With false nothing changes; the text stays as it was.
		if (noMore) {
			tvNoMore.setVisibility(VISIBLE);
			VdsAgent.onSetViewVisibility(tvNoMore, VISIBLE);
			loadingProgress.setVisible(false);
		} 
	}

	@Override
	public View getFootView() {
		// The footer is this view itself.
		return this;
	}

	@Override
	public void onComplete() {

	}

}
