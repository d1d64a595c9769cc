/*
 * Draggable floating frame, 160 by 90 dp, that inflates float_windows. onInterceptTouchEvent
 * records where a touch lands and takes the gesture from child views once it moves past the touch
 * slop. onTouchEvent then moves the view by translation, checking the target against screen bounds
 * that updateSize recomputes on each move.
 */
package com.draremex.academy.ar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.draremex.academy.ar.R;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ScreenUtils;

class FloatView extends FrameLayout {
    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.float_windows, this);
        // Setting a listener, even null, makes the view clickable, so super.onTouchEvent consumes
        // ACTION_DOWN and the later move events keep arriving.
        setOnClickListener(null);

        w = DimentionUtils.convertDpToPx(160);
        h = DimentionUtils.convertDpToPx(90);
        barH = ScreenUtils.getStatusHeight(getContext());
        setLayoutParams(new ViewGroup.LayoutParams(w, h));
        updateSize();

    }

    private void updateSize() {
        // sW and sH are the largest translations that keep the view fully on screen; for example,
        // a 1080 px wide screen with w of 480 px gives sW = 600.
        sW = ScreenUtils.getScreenWidth(getContext()) - w;
        if (ScreenUtils.isScreenPortrait(getContext())) {
            sH = ScreenUtils.getScreenHeight(getContext()) - (int)barH - h;
        } else {
            sH = ScreenUtils.getScreenHeight(getContext()) - h;
        }
    }

    private int sW, sH;
    private double barH;
    private int w, h;
    private float mDownRawX;
    private float mDownRawY;
    private float mDownX;
    private float mDownY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = ev.getRawX();
                mDownRawY = ev.getRawY();
                mDownX = ev.getX();
                // Adding the status bar height here lets onTouchEvent subtract it from raw screen
                // Y; for example, a touch 30 px into the view with a 72 px bar gives 102, so raw Y
                // 500 puts the top at 398.
                mDownY = (int)(ev.getY() + barH);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getRawX() - mDownRawX);
                float dy = Math.abs(ev.getRawY() - mDownRawY);
                if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() || dy > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float updateX = event.getRawX() - mDownX;
            float updateY = event.getRawY() - mDownY;
            updateSize();
            // A target more than 10 px past the bounds is ignored rather than clamped, so that
            // axis stays where it last was.
            if (updateX >= -10 && updateX <= sW + 10) {
                setTranslationX(updateX);
            }
            if (updateY >= -10 && updateY <= sH + 10) {
                setTranslationY(updateY);
            }
        }
        return super.onTouchEvent(event);
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }
}
