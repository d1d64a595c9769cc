/*
 * Lets a sideways drag inside the pull-to-refresh layout go to the child view instead of starting
 * a refresh. Touch-down records the start point and clears the flag. Each move compares horizontal
 * and vertical travel, and once a gesture is judged sideways, interception stops until up or
 * cancel clears the flag. Every other case defers to the base class.
 */
package com.draremex.academy.discover.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class NestedSwipeRefreshLayout extends SwipeRefreshLayout {

  /**
   * System touch slop in pixels, scaled for screen density; horizontal travel must exceed it
   * before a gesture counts as sideways.
   */
  private final int mTouchSlop;
  private float startX, startY;
  /**
   * Set once a gesture is judged sideways and held until the next down, up or cancel.
   */
  private boolean mIsVpDragger;

  public NestedSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    final ViewConfiguration configuration = ViewConfiguration.get(context);
    mTouchSlop = configuration.getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        startY = ev.getY();
        startX = ev.getX();
        // 初始化标记
        mIsVpDragger = false;
        break;
      case MotionEvent.ACTION_MOVE:
        // Once a gesture is marked sideways, later moves of the same gesture go to the child
        // without being measured again.
        if (mIsVpDragger) {
          return false;
        }

        final float endY = ev.getY();
        final float endX = ev.getX();
        final float distanceX = Math.abs(endX - startX);
        final float distanceY = Math.abs(endY - startY);

        // Example with slop 16: a move 20 px sideways and 5 px down gives 20 > 16 and 20 > 5, so
        // it is sideways. A move 20 px sideways and 30 px down falls through to the base class.
        if (distanceX > mTouchSlop && distanceX > distanceY) {
          mIsVpDragger = true;
          return false;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        mIsVpDragger = false;
        break;
    }
    return super.onInterceptTouchEvent(ev);
  }
}
