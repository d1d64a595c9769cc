/*
 * Draws a row of star drawables as a score and lets the user set it in half-star steps by touch.
 * Attributes supply the full, half and empty drawables, the spacing, the star count and the
 * starting score; if any drawable is missing the view measures 0x0 and draws nothing. onDraw
 * chooses each slot's drawable from currentNum, and onTouchEvent maps the touch x through
 * posXConvertCurrentNum to the nearest half-star edge, redraws and notifies the listener, passing
 * isFinish true only on ACTION_UP or setScore.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 可滑动的分数展示
 */
public class SwipeStarView extends View {
    private Drawable drawableWhole;//完整五角星
    private Drawable drawableHalf;//一半五角星
    /**
     * Empty star drawn for slots past the score.
     */
    private Drawable drawableZero;
    /**
     * Gap in pixels between stars; defaults to 5.
     */
    private float drawableMargin;//间距
    private int starNum;//星的个数
    /**
     * Touch input yields multiples of 0.5 from 0.5 up to starNum; setScore may store any float.
     */
    private float currentNum;//当前分数
    private boolean touchEnable = true;//可操作，默认true
    /**
     * Last touch x, written only by onTouchEvent.
     */
    float currentPosX;

    private Paint mPaint;
    private StarViewListener listener;

    public SwipeStarView(Context context) {
        super(context);
        init(context, null);
    }

    public SwipeStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SwipeStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setListener(StarViewListener listener) {
        this.listener = listener;
    }

    public interface StarViewListener {
        /**
         * 分数改变的回调
         */
        void onScoreNumChanged(float currentNum, boolean isFinish);
    }

    private void init(Context context, AttributeSet attrs) {
        // Defaults when an attribute is absent: margin 5, five stars, score 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwipeStarView);
        drawableWhole = ta.getDrawable(R.styleable.SwipeStarView_drawable_whole);
        drawableHalf = ta.getDrawable(R.styleable.SwipeStarView_drawable_half);
        drawableZero = ta.getDrawable(R.styleable.SwipeStarView_drawable_zero);
        drawableMargin = ta.getDimension(R.styleable.SwipeStarView_drawable_margin, 5);
        starNum = ta.getInteger(R.styleable.SwipeStarView_star_num, 5);
        currentNum = ta.getFloat(R.styleable.SwipeStarView_current_size, 0);
        // Recycled once all values are read; it is not used afterwards.
        ta.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    /**
     * 控制手势是否可用，默认为可用
     */
    public void setTouchEnable(boolean touchEnable) {
        this.touchEnable = touchEnable;
    }

    /**
     * 设置分数
     */
    public void setScore(float score) {
        // Not clamped: 7 with five stars draws five full stars; the listener is called with
        // isFinish true.
        currentNum = score;
        invalidate();
        if (null != listener) {
            listener.onScoreNumChanged(currentNum, true);
        }
    }

    /**
     * 获得分数
     */
    public float getScore() {
        return currentNum;
    }

    /**
     * 获得最大分数
     */
    public float getMaxScore() {
        return starNum;
    }

    /**
     * 测量
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // All three drawables are needed, since any slot may use any of them.
        if (drawableWhole == null || drawableHalf == null || drawableZero == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        // The measure spec is ignored: intrinsic width 40, five stars and margin 5 give 200 + 20 =
        // 220.
        int width = (int) (drawableWhole.getIntrinsicWidth() * starNum + (starNum - 1) * drawableMargin);
        int height = Math.max(drawableWhole.getMinimumHeight(), Math.max(drawableHalf.getMinimumHeight(), drawableZero.getMinimumHeight()));
        setMeasuredDimension(width, height);
    }

    /**
     * 绘制
     */
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        if (drawableWhole == null || drawableHalf == null || drawableZero == null) {
            return;
        }
        // Bitmaps are rebuilt on every draw and recycled at its end.
        Bitmap whole = drawableToBitmap(drawableWhole);
        Bitmap half = drawableToBitmap(drawableHalf);
        Bitmap zero = drawableToBitmap(drawableZero);
        // Any fraction gives a half star: 3.5 or 3.2 give three full stars, a half in slot 3 and
        // an empty star in slot 4.
        int fullStarNum = (int) currentNum;
        boolean haveHalf = (fullStarNum < currentNum);
        for (int i = 0; i < starNum; i++) {
            if (i <= (fullStarNum - 1)) {
                // Slot x is i times the full star's minimum width plus i margins; every drawable
                // is placed with this same step.
                canvas.drawBitmap(whole, i * drawableWhole.getMinimumWidth() + 0 + i * drawableMargin, 0, mPaint);
            } else {
                if (haveHalf && fullStarNum == i) {
                    canvas.drawBitmap(half, i * drawableWhole.getMinimumWidth() + 0 + i * drawableMargin, 0, mPaint);
                } else {
                    //空星
                    canvas.drawBitmap(zero, i * drawableWhole.getMinimumWidth() + 0 + i * drawableMargin, 0, mPaint);
                }
            }
        }
        whole.recycle();
        half.recycle();
        zero.recycle();
    }

    /**
     * 根据位置计算当前分数
     */
    private float posXConvertCurrentNum(float posX) {
        float currentNum = 0;//当前分数

        //计算当前分数
        int halfStarWidth = drawableWhole.getMinimumWidth() / 2;//五角星半宽
        Struct struct = new Struct();
        struct.minWidth = getMeasuredWidth();

        // Candidates are the right edges of each half star. With half width 20 and margin 5: i=0
        // at 20, 1 at 40, 2 at 65, 3 at 85; posX 60 is nearest 65, so index 2 gives score 1.5.
        for (int i = 0; i < starNum * 2; i++) {
            float margin = (i / 2) * drawableMargin;
            int gapPerHalf = (int) (margin + ((i + 1) * halfStarWidth));
            // Strict less-than keeps the earlier index on ties; the starting bound is the measured
            // width, and if nothing beats it index stays 0, giving 0.5.
            if (Math.abs(posX - gapPerHalf) < struct.minWidth) {
                struct.minWidth = Math.abs(posX - gapPerHalf);
                struct.index = i;
            }
        }
        currentNum = (struct.index + 1) / 2f;
        return currentNum;
    }

    /**
     * Holds the index and distance of the closest candidate so far.
     */
    class Struct {
        int index;
        float minWidth;
    }

    /**
     * 将drawable转化成可用于画布的bitmap
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Non-opaque drawables get ARGB_8888 to keep transparency; opaque ones use RGB_565.
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, returns false so the events go to the parent.
        if (!touchEnable) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPosX = event.getX();
                currentNum = posXConvertCurrentNum(currentPosX);
                invalidate();
                if (null != listener) {
                    listener.onScoreNumChanged(currentNum, false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentPosX = event.getX();
                currentNum = posXConvertCurrentNum(currentPosX);
                invalidate();
                if (null != listener) {
                    listener.onScoreNumChanged(currentNum, false);
                }
                break;
            case MotionEvent.ACTION_UP:
                currentPosX = event.getX();
                currentNum = posXConvertCurrentNum(currentPosX);
                invalidate();
                if (null != listener) {
                    listener.onScoreNumChanged(currentNum, true);
                }
                break;
            default:
                break;
        }

        // All events are consumed while enabled so MOVE and UP keep arriving.
        return true;
    }


    int start = 0;
    float threshold = 10f;

}
