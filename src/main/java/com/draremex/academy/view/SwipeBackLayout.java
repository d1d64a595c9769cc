/*
 * A FrameLayout whose single child can be dragged to the right to dismiss it, built on
 * ViewDragHelper. Touches go to the helper through onInterceptTouchEvent and onTouchEvent; its
 * callback captures only the child, keeps its left edge within [0, width], and, on release,
 * settles it to the right edge when past a third of the width or back to 0 otherwise, with
 * computeScroll driving that animation. Every position change dims a black background and tells
 * the listener. onFinishInflate must set contentView before any touch arrives.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.draremex.academy.utils.Ln;

import androidx.customview.widget.ViewDragHelper;

public class SwipeBackLayout extends FrameLayout {

    /**
     * Created by init in every constructor with sensitivity 1.0f.
     */
    private ViewDragHelper viewDragHelper;
    /**
     * The single child, set in onFinishInflate; the drag callbacks dereference it, so it must
     * exist before touch events.
     */
    private View contentView;

    public void setSwipeBackListener(SwipeBackListener listener) {
        this.listener = listener;
    }

    /**
     * Optional; every call site checks for null.
     */
    private SwipeBackListener listener;
    public interface SwipeBackListener {
        /**
         * Called when the child's left edge reaches the layout width.
         */
        void onFinish();
        /**
         * Receives true when the child is back at left 0, false anywhere in between.
         */
        void onPositionChange(boolean isOriginPosition);
    }

    public SwipeBackLayout(Context context) {
        super(context);
        init();
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    //初始化
    private void init() {
        viewDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content child can be dragged.
                return contentView.equals(child);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int ret = 0;
                if (contentView.equals(child)) {
                    // For width 1080, left -20 becomes 0 and left 1200 becomes 1080; the vertical
                    // clamp is not overridden, so the default keeps top at 0.
                    ret = Math.min(Math.max(left, 0), getWidth());
                } else {
                    ret = super.clampViewPositionHorizontal(child, left, dx);
                }
                return ret;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (contentView.equals(changedView)) {
                    // onFinish fires on every position callback that sees left equal to width;
                    // other positions report onPositionChange.
                    if (contentView.getLeft() == getWidth()) {
                        if (listener != null){
                            listener.onFinish();
                        }
                    } else {
                        if (listener != null){
                            listener.onPositionChange(contentView.getLeft() == 0);
                        }
                    }

                    // Black scrim alpha falls from 160 to 0 as the child moves right: with width
                    // 1080, left 540 gives 80.
                    setBackgroundColor(Color.argb((int) ((getWidth() - left) / (float) getWidth() * 160), 0, 0, 0));
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (contentView.equals(releasedChild)) {
                    // The threshold uses integer division (width 1080 gives 360) and ignores
                    // release velocity.
                    if (contentView.getLeft() >= getWidth() / 3) {
                        viewDragHelper.settleCapturedViewAt(getWidth(), releasedChild.getTop());
                    } else {
                        viewDragHelper.settleCapturedViewAt(0, releasedChild.getTop());
                    }
                    Ln.e("onViewReleased getLeft = " + contentView.getLeft());
                    // Starts computeScroll, which steps the settle animation.
                    invalidate();
                }
            }

        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exactly one child is required because drag and clamp logic track only contentView.
        if (getChildCount() != 1) {
            throw new IllegalStateException("SwipeBackLayout must have only one child.");
        }

        contentView = getChildAt(0);
        if (contentView.getBackground() == null) {
            // Gives a child with no background an opaque light gray so the scrim behind it does
            // not show through.
            contentView.setBackgroundColor(0xffeeeeee);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return viewDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        viewDragHelper.processTouchEvent(event);
        // Always consumes the event so the rest of the drag keeps arriving here.
        return true;
    }

    @Override
    public void computeScroll() {
        Ln.e("computeScroll getLeft = " + contentView.getLeft());
        // Advances the settle one step and requests another frame until it finishes.
        if (viewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }


    @Override
    public void requestLayout() {
        super.requestLayout();
    }
}
