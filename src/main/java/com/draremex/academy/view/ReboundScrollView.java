/*
 * A NestedScrollView that, once its content is at the top or bottom, moves the first child itself
 * by half the finger's travel and animates it back on release. onLayout records the child's normal
 * position in originalRect, and onTouchEvent lays the child out offset from it, tracking the drag
 * with startY and moved. reboundBack() restores that layout. With canScroll false the view neither
 * intercepts nor handles touches.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view of a question page. Dragged past its top or bottom, the content follows the finger
 * at half speed and springs back on release. Scrolling can be switched off (while the answer card
 * or the material pane holds the touch).
 */
public class ReboundScrollView extends NestedScrollView {
    /**
     * Drag multiplier; e.g. a 200px drag past an edge moves the content 100px.
     */
    private static final float DRAG_FACTOR = 0.5f;
    /**
     * Spring-back time in ms.
     */
    private static final long BACK_DURATION = 300;

    private boolean canScroll = true;
    private View content;
    private final Rect originalRect = new Rect();
    private float startY;
    /**
     * True once the content has been shifted; on release it chooses the rebound over the normal
     * scroll handling.
     */
    private boolean moved;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is moved; NestedScrollView holds a single child.
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Covers a child added in code after inflation.
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
        if (content != null) {
            // The child's normal, unshifted position, taken after each layout; drags offset from
            // it and the rebound returns to it.
            originalRect.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, the gesture stays with the child views.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            // Returning false refuses the event stream, so this view ignores the rest of the
            // gesture.
            return false;
        }
        if (content == null) {
            // Without a child there is nothing to pull, so plain scrolling applies.
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The drag is measured from here; DOWN still reaches the normal scroll handling
                // below.
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getY() - startY;
                // canScrollVertically(-1) is false when already at the top, where a downward drag
                // pulls the content down.
                boolean pullDown = deltaY > 0 && !canScrollVertically(-1);
                boolean pullUp = deltaY < 0 && !canScrollVertically(1);
                if (pullDown || pullUp) {
                    // The offset counts from originalRect, not from the last move, and startY
                    // stays fixed while overscrolling; e.g. 80px down past the top moves the
                    // content 40px.
                    int offset = (int) (deltaY * DRAG_FACTOR);
                    content.layout(originalRect.left, originalRect.top + offset,
                            originalRect.right, originalRect.bottom + offset);
                    moved = true;
                    // Consumed, so the scroll view does not scroll as well.
                    return true;
                }
                // While the view can still scroll, the start point follows the finger, so an
                // overscroll counts only from where the edge was reached.
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (moved) {
                    reboundBack();
                    // The release is consumed, so the normal handling does not also fling.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void reboundBack() {
        // The content is laid back in place at once and the animation starts from its old offset,
        // e.g. 40px down, and runs to zero, so it appears to slide back.
        TranslateAnimation anim = new TranslateAnimation(0, 0, content.getTop() - originalRect.top, 0);
        anim.setDuration(BACK_DURATION);
        content.startAnimation(anim);
        content.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);
        moved = false;
    }
}
