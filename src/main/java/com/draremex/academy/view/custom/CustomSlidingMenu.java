/*
 * Subclasses the sliding menu with the same constructors and intercepts hover events:
 * onInterceptHoverEvent returns true for every action except ACTION_DOWN, which hover events do
 * not use.
 */
package com.draremex.academy.view.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class CustomSlidingMenu extends SlidingMenu {

	public CustomSlidingMenu(Context context) {
		super(context);
	}

	public CustomSlidingMenu(Activity activity, int slideStyle) {
		super(activity, slideStyle);
	}

	public CustomSlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomSlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptHoverEvent(MotionEvent event) {

		return event.getAction() != MotionEvent.ACTION_DOWN;
	}
}
