package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Stand-in for SlidingMenu (com.jeremyfeinstein.slidingmenu.lib, not served by any registry). The
 * views it holds from its layout are the content above; {@link #setMenu(View)} puts a menu behind
 * it, at the left (mode 0) or right (mode 1) edge by {@link #setMode(int)}. Opening slides the
 * content aside to show the menu, as wide as {@link #setBehindWidth(int)} or this view less
 * {@link #setBehindOffset(int)}. With touch mode 1 (full screen) a horizontal swipe anywhere on the
 * content that its own views do not scroll opens or closes it; with 0 (margin) a closed menu opens
 * only from its edge; 2 turns swiping off.
 */
public class SlidingMenu extends RelativeLayout {

    private static final int LEFT = 0;
    private static final int RIGHT = 1;

    private static final int TOUCHMODE_MARGIN = 0;
    private static final int TOUCHMODE_FULLSCREEN = 1;
    private static final int TOUCHMODE_NONE = 2;

    private View mMenu;
    private int mMode = LEFT;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private int mBehindWidth = -1;
    private int mBehindOffset;
    private boolean mSlidingEnabled = true;
    private OnOpenedListener mOnOpenedListener;
    private OnClosedListener mOnClosedListener;

    /** How far the content is slid aside, from 0 (closed) to the menu's width (open). */
    private float mSlide;
    private boolean mShowing;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    public SlidingMenu(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * Makes a menu for the activity; the style says whether the whole window or only the content
     * slides, and makes no difference here.
     */
    public SlidingMenu(Activity activity, int slideStyle) {
        this(activity, (AttributeSet) null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMode(int mode) {
        if (mode != LEFT && mode != RIGHT) {
            throw new IllegalStateException("SlidingMenu mode must be LEFT or RIGHT");
        }
        mMode = mode;
        requestLayout();
    }

    public void setTouchModeAbove(int touchMode) {
        mTouchModeAbove = touchMode;
    }

    public void setBehindWidth(int width) {
        mBehindWidth = width;
        requestLayout();
    }

    /**
     * Makes the menu as wide as this view less the given offset, so that much content stays in
     * view while it is open.
     */
    public void setBehindOffset(int offset) {
        mBehindOffset = offset;
        mBehindWidth = -1;
        requestLayout();
    }

    private int getBehindWidth() {
        return mBehindWidth >= 0 ? mBehindWidth : Math.max(0, getWidth() - mBehindOffset);
    }

    public void setMenu(View menu) {
        if (mMenu != null) {
            removeView(mMenu);
        }
        mMenu = menu;
        addView(mMenu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    public boolean isSlidingEnabled() {
        return mSlidingEnabled;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        mOnOpenedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mOnClosedListener = listener;
    }

    public boolean isMenuShowing() {
        return mShowing;
    }

    /**
     * Opens the menu when it is closed and closes it when it is open.
     */
    public void toggle() {
        if (mShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    private void showMenu() {
        if (mMenu != null) {
            animateTo(getBehindWidth(), true);
        }
    }

    private void showContent() {
        animateTo(0, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mMenu != null) {
            int width = mBehindWidth >= 0 ? mBehindWidth : Math.max(0, getMeasuredWidth() - mBehindOffset);
            mMenu.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mMenu != null) {
            int width = mMenu.getMeasuredWidth();
            int left = mMode == LEFT ? 0 : (r - l) - width;
            mMenu.layout(left, 0, left + width, b - t);
        }
        if (mShowing) {
            mSlide = getBehindWidth();
        }
        applySlide();
    }

    /** Moves the content views aside by the current slide; the menu shows only while slid. */
    private void applySlide() {
        float translation = mMode == LEFT ? mSlide : -mSlide;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mMenu) {
                child.setTranslationX(translation);
            }
        }
        if (mMenu != null) {
            mMenu.setVisibility(mSlide > 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void animateTo(float target, final boolean open) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mSlide, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSlide = (Float) animation.getAnimatedValue();
                applySlide();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCancelled || mShowing == open) {
                    return;
                }
                mShowing = open;
                if (open && mOnOpenedListener != null) {
                    mOnOpenedListener.onOpened();
                } else if (!open && mOnClosedListener != null) {
                    mOnClosedListener.onClosed();
                }
            }
        });
        mAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSlidingEnabled || mMenu == null || mTouchModeAbove == TOUCHMODE_NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)
                        && opensOrClosesToward(dx) && allowedAt(mDownX)
                        && !canScroll(this, (int) -Math.signum(dx), (int) mDownX, (int) mDownY)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mLastX;
                mLastX = ev.getX();
                mSlide = Math.max(0, Math.min(getBehindWidth(), mSlide + (mMode == LEFT ? dx : -dx)));
                applySlide();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mSlide > getBehindWidth() / 2f) {
                    showMenu();
                } else {
                    showContent();
                }
                return true;
            default:
                return true;
        }
    }

    /** Whether a swipe this way opens a closed menu or closes an open one. */
    private boolean opensOrClosesToward(float dx) {
        boolean opening = mMode == LEFT ? dx > 0 : dx < 0;
        return mShowing != opening;
    }

    /** In margin mode a closed menu opens only from the edge it sits at. */
    private boolean allowedAt(float x) {
        if (mShowing || mTouchModeAbove == TOUCHMODE_FULLSCREEN) {
            return true;
        }
        float margin = 48 * getResources().getDisplayMetrics().density;
        return mMode == LEFT ? x < margin : x > getWidth() - margin;
    }

    /** Whether a view under (x, y), other than the menu, can scroll horizontally that way itself. */
    private boolean canScroll(View view, int direction, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child == mMenu || child.getVisibility() != VISIBLE) {
                    continue;
                }
                int childX = x + view.getScrollX() - (int) (child.getLeft() + child.getTranslationX());
                int childY = y + view.getScrollY() - child.getTop();
                if (childX >= 0 && childX < child.getWidth() && childY >= 0 && childY < child.getHeight()
                        && canScroll(child, direction, childX, childY)) {
                    return true;
                }
            }
        }
        return view != this && view.canScrollHorizontally(direction);
    }

    /**
     * Told when the menu has finished opening.
     */
    public interface OnOpenedListener {
        void onOpened();
    }

    /**
     * Told when the menu has finished closing.
     */
    public interface OnClosedListener {
        void onClosed();
    }
}
