/*
 * Extends ScrollView so it takes any vertical drag past the touch slop away from its children,
 * enables an attached SwipeRefreshLayout only at the top, and reports reaching the top or the
 * bottom to one listener. Each edge callback is debounced by a flag that is set when it fires and
 * cleared by a Handler message 200 ms later. The pending messages are removed on detach. An
 * IllegalArgumentException from the base touch handling is caught and the event is reported as
 * unhandled.
 */
package com.draremex.academy.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draremex.academy.utils.Ln;

public class CustomSmothScrollView extends ScrollView {

	private int downX;
	private int downY;
	private int mTouchSlop;
	/**
	 * While a debounce flag is set, the matching edge callback does not fire again.
	 */
	private boolean isScrollToStart = false;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case CODE_TO_START:
					isScrollToStart = false;
					break;
				case CODE_TO_END:
					isScrollToEnd = false;
					break;
				default:
					break;
			}
		}
	};
	private boolean isScrollToEnd = false;
	private static final int CODE_TO_START = 1;
	private static final int CODE_TO_END = 2;
	private SwipeRefreshLayout swipRefreshLayout;

	public CustomSmothScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The smallest movement, in pixels, that the platform counts as a drag.
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public CustomSmothScrollView(Context context, AttributeSet attrs,
								 int defStyle) {
		super(context, attrs, defStyle);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public CustomSmothScrollView(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			Ln.e(e);
			return false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Raw screen coordinates, so the measured distance does not change as this view
				// scrolls its content.
				downX = (int) ev.getRawX();
				downY = (int) ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int moveY = (int) ev.getRawY();
				// Only vertical travel counts; once it passes the slop, the gesture is taken from
				// the children.
				if (Math.abs(moveY - downY) > mTouchSlop) {
					return true;
				}
		}
		return super.onInterceptTouchEvent(ev);
	}

	public void setSwipRefreshLayout(SwipeRefreshLayout swipeLayout) {
		swipRefreshLayout = swipeLayout;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (swipRefreshLayout != null) {
			// Pull-to-refresh can start only at scrollY 0, so it does not compete with scrolling
			// back up through the content.
			swipRefreshLayout.setEnabled(getScrollY() > 0 ? false : true);
		}
		if (mOnScrollChangeListener != null) {
			Log.i("CustomScrollView","scrollY:"+getScrollY());
			if (getScrollY() == 0) {
				if (!isScrollToStart) {
					isScrollToStart = true;
					// Example: two top events 100 ms apart fire one callback; after 200 ms the
					// flag clears and the next event at the top fires again.
					mHandler.sendEmptyMessageDelayed(CODE_TO_START, 200);
					Log.e("CustomScrollView","toStart");
					mOnScrollChangeListener.onScrollToStart();
				}
			} else {
				View childView = getChildAt(0);
				// The viewport excludes vertical padding. For example, a child of 2000 in an
				// unpadded 800-high view fires at scrollY 1200.
				if (childView != null && childView.getMeasuredHeight() <= getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom()) {
					if (!isScrollToEnd) {
						isScrollToEnd = true;
						mHandler.sendEmptyMessageDelayed(CODE_TO_END, 200);
						Log.e("CustomScrollView","toEnd,scrollY:"+getScrollY());
						mOnScrollChangeListener.onScrollToEnd();
					}
				}
			}
		}
	}

	public interface OnScrollChangeListener {

		void onScrollToStart();
		void onScrollToEnd();
	}

	private OnScrollChangeListener mOnScrollChangeListener;
	public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
		this.mOnScrollChangeListener = onScrollChangeListener;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Removes the pending flag resets so the handler holds no messages for a detached view.
		mHandler.removeMessages(CODE_TO_END);
		mHandler.removeMessages(CODE_TO_START);
	}
}
