/*
 * Provides a title with an arrow icon whose up or down pose is switched by rotation animations.
 * init inflates the layout and binds txtTitle and imvArrow through ButterKnife; the title setters
 * null-check txtTitle, while the arrow methods use imvArrow directly. setArrowStatus keeps
 * mIsArrowDown in step with the last animation started, so repeating a state does nothing.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.academy.utils.Ln;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class HeaderArrow extends LinearLayout {

	@BindView(R.id.txt_title)
	TextView txtTitle;
	@BindView(R.id.imv_arrow)
	ImageView imvArrow;
	
	/**
	 * Starts false, so the arrow begins in the closed pose with no animation applied.
	 */
	private boolean mIsArrowDown;

	public HeaderArrow(Context context) {
		super(context);
		init(context);
	}

	public HeaderArrow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_title_center_arrow, this, true);
		// Must run before any setter, since the bound fields stay null until then.
		ButterKnife.bind(this);
	}

	public void setCenterText(String text) {
		if (txtTitle != null) {
			txtTitle.setText(text);
		}
	}
	
	public void setCenterColor(int color) {
		if (txtTitle != null) {
			txtTitle.setTextColor(color);
		}
	}

	public void setCenterText(int stringId) {
		setCenterText(getResources().getString(stringId), null);
	}

	public void setCenterText(int stringId, View.OnClickListener listener) {
		setCenterText(getResources().getString(stringId), listener);
	}

	public void setCenterText(String text, View.OnClickListener listener) {
		if (txtTitle != null) {
			txtTitle.setText(text);
		}
		// The listener covers the whole view, not just the text; null removes it.
		setOnClickListener(listener);
	}
	
	public void setArrowVivible(boolean visible) {
		imvArrow.setVisibility(visible?VISIBLE:GONE);
	}
	
	public void setArrowStatus(boolean down) {
		Ln.e("setArrowStatus down = " + down);
		// Example: on a new view setArrowStatus(false) returns here, while setArrowStatus(true)
		// plays the open rotation and stores true.
		if (mIsArrowDown == down) {
			return;
		}
		imvArrow.clearAnimation();
		if (!mIsArrowDown && down) {
			mIsArrowDown = down;
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_rotate_open);
			animation.setFillEnabled(true);
			// Fill-after keeps the rotated pose once the animation ends, so the arrow stays
			// pointing the new way.
			animation.setFillAfter(true);
			imvArrow.startAnimation(animation);
		} else if (mIsArrowDown && !down) {
			mIsArrowDown = down;
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_rotate_closed);
			animation.setFillEnabled(true);
			animation.setFillAfter(true);
			imvArrow.startAnimation(animation);
		}
	}
	
}
