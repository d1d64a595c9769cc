/*
 * Document view for live course slides that keeps every touch for itself instead of passing it to
 * its child views.
 */
package cn.dalmevia.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.gensee.view.GSDocViewGx;

/**
 * 用于直播课件的GSDocViewGx
 *
 */
public class MyGSDocView extends GSDocViewGx {
	public MyGSDocView(Context context) {
		super(context);
	}

	public MyGSDocView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGSDocView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 拦截全部触摸事件，不再分发给子View
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true sends the rest of each gesture to this view's own onTouchEvent.
		return true;
	}
}
