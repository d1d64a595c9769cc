/*
 * Stops this refresh layout from taking over a gesture once it becomes mainly horizontal, so a
 * horizontally paging child keeps it. Down records the start point and clears the flag. A move
 * that passes the touch slop horizontally and is wider than it is tall marks the gesture as
 * horizontal. From then on, every move returns false until up or cancel clears the flag.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 在ViewPager下使用SwipeRefreshLayout的下拉刷新
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private boolean mIsVpDragger;
    /**
     * The platform touch slop in pixels, scaled for this device.
     */
    private final int mTouchSlop;
    private float startY;
    private float startX;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 处理和VP的滑动冲突
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // With a slop of 16, a move of dx 20 and dy 10 is claimed as horizontal. A move of
                // dx 20 and dy 25 falls through to the refresh logic.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;

            default:
                break;
        }

        // Down, up, cancel and undecided moves all reach the superclass, so its own pull tracking
        // still sees the whole gesture.
        return super.onInterceptTouchEvent(ev);

    }
}
