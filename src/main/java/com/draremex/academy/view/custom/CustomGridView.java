/*
 * A GridView that, when its height is wrap_content, measures to the height of all its rows, and
 * can report taps on empty space outside any item. mIsOnMeasure is true from the start of a
 * measure pass until the next layout, so callers can tell whether a layout is still pending. A
 * blank tap needs the down and up events to fall outside every item with under 5 px of movement,
 * and the event still goes on to the default handling.
 */
package com.draremex.academy.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;

public class CustomGridView extends GridView {

    private OnTouchBlankPositionListener mTouchBlankPosListener;
    private float mTouchX;
    private float mTouchY;
    private boolean mIsOnMeasure;

    public boolean isOnMeasure() {
        return mIsOnMeasure;
    }

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // With wrap_content height, expand to show every row.
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        // Set before super.onMeasure, so isOnMeasure() is true during measurement and stays true
        // until onLayout clears it.
        mIsOnMeasure = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mIsOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a listener, touches go straight to the default handling.
        if (mTouchBlankPosListener != null) {
            if (!isEnabled()) {
                // A disabled grid consumes the touch when it is clickable, skipping both the
                // listener and the default handling.
                return isClickable() || isLongClickable();
            }
            final int action = ev.getActionMasked();
            final float x = ev.getX();
            final float y = ev.getY();
            // INVALID_POSITION means the point is over no item, the only case tracked here.
            final int motionPosition = pointToPosition((int) x, (int) y);
            if (motionPosition == INVALID_POSITION) {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mTouchX = x;
                        mTouchY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Counts as a blank tap only if both horizontal and vertical movement are
                        // under 5 px. For example, down at (10,10) and up at (12,12) qualifies. The down
                        // coordinates are recorded only when the down lands on blank space.
                        if (Math.abs(mTouchX - x) < 5 && Math.abs(mTouchY - y) < 5) {
                            mTouchBlankPosListener.onTouchBlank(ev);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setOnTouchBlankPositionListener(OnTouchBlankPositionListener listener) {
        mTouchBlankPosListener = listener;
    }

    public interface OnTouchBlankPositionListener {
        void onTouchBlank(MotionEvent event);
    }
}
