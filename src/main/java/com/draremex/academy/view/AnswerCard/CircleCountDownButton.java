/*
 * Draws a circular countdown control: a 270-degree track arc, a foreground arc whose sweep shrinks
 * with the remaining time, an inner round button with a status label, and the remaining time as
 * text above the ring. setTime starts a java.util.Timer that lowers countTime once per second on
 * its own thread and requests a redraw with postInvalidate, while onDraw reads countTime and
 * status on the UI thread. The listener is told when the count reaches the offset and when it runs
 * out. onMeasure derives the ring and button radii from the measured width, so drawing depends on
 * it having run, and release stops the timer.
 */
package com.draremex.academy.view.AnswerCard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.TimeUtils;

import java.util.Timer;
import java.util.TimerTask;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CircleCountDownButton extends View {

    Paint ovalPaint;
    Paint ovalBorderPaint;
    Paint circlePaint;
    Paint circleBackGroundPaint;
    Paint textPaint;
    Paint countTextPaint;

    private int ovalColor;
    private int ovalBorderColor;
    private int ovalSelectedColor;
    private int circleColor;
    private int circleBackGroundcolor;
    private int textColor;
    private int textSelectedColor;
    /**
     * Inset from the view's left edge and from the top of the ring area; the ring paints set their
     * own 2dp stroke separately.
     */
    private int circleStrokeWidth = DimentionUtils.convertDpToPx(2);
    private float circleSpaceWidth = DimentionUtils.convertDpToPx(2);
    /**
     * Derived in onMeasure, e.g. width 100px with 4px insets gives circleRadius 50-4=46 and
     * buttonRadius 46-4-ovalBorderWidth.
     */
    private float circleRadius;
    private float buttonRadius;
    private int mWidth;
    private float ovalBorderWidth = DimentionUtils.convertDpToPx(0.5f);

    /**
     * Chooses the button fill, whether the border is drawn, and the label text and colour in
     * onDraw.
     */
    Status status = Status.NORMAL;
    /**
     * Remaining seconds, lowered on the Timer thread and read by onDraw on the UI thread.
     */
    int countTime;
    /**
     * The starting value from setTime, used as the denominator in getProcess.
     */
    private int baseTime;

    Timer timer;

    enum Status {
        NORMAL, SELECTED, COUNTING
    }

    /**
     * Set only by the attribute-taking constructors; with the Context-only constructor it stays
     * null, so initAttrs skips and every colour field keeps 0.
     */
    TypedArray typedArray;

    public CircleCountDownButton(Context context) {
        super(context);
        init();
    }

    public CircleCountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be obtained before init so initAttrs can read it; initAttrs recycles it.
        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleCountDownButton);
        init();
    }


    public CircleCountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleCountDownButton);
        init();
    }

    public CircleCountDownButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleCountDownButton);
        init();
    }

    OnCountDonwListener onCountDonwListener;

    public void setOnCountDonwListener(OnCountDonwListener onCountDonwListener) {
        this.onCountDonwListener = onCountDonwListener;
    }

    /**
     * Fraction of time left, e.g. countTime 30 of baseTime 60 gives 0.5; before any setTime both
     * are 0 and the float division gives NaN.
     */
    public float getProcess() {
        return (float) countTime / baseTime;
    }


    public Status getStatus() {
        return status;
    }

    /**
     * invalidate redraws with the new fill, border and label; it is a UI-thread call.
     */
    public void setStatus(Status status) {
        this.status = status;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the width feeds the radii; the ring is pushed down by the count text size in onDraw
        // rather than here.
        mWidth = getMeasuredWidth();
        circleRadius = mWidth / 2f - circleStrokeWidth;
        buttonRadius = circleRadius - circleSpaceWidth - ovalBorderWidth;
    }

    /**
     * Resets both countTime and baseTime and replaces any running timer; offset is the countTime
     * value at which OnOffsetUp fires.
     */
    public void setTime(int countTime, int offset) {
        this.countTime = countTime;
        this.baseTime = countTime;

        if (timer!=null){

            timer.cancel();
            timer=null;
        }

        // The task keeps this local reference so it cancels its own timer even after the field is
        // replaced or cleared.
        final Timer countTimer=new Timer();
        timer=countTimer;

        // First run at delay 0, so setTime(60, ...) shows 59 at once, reaches 0 after 59 more
        // seconds, and calls OnTimeUp on the following tick; callbacks run on the Timer thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (CircleCountDownButton.this.countTime > 0) {
                    --CircleCountDownButton.this.countTime;
                    // postInvalidate because this runs off the UI thread.
                    postInvalidate();
                } else {
                    if (onCountDonwListener != null) {
                        onCountDonwListener.OnTimeUp();
                        Ln.e(" onCountDonwListener.OnTimeUp()");
                    }
                    // Stops later runs only; the offset check below still executes on this tick.
                    countTimer.cancel();
                }

                // Checked after the decrement, so offset 10 fires on the tick going 11 to 10; with
                // offset 0 it fires on the tick reaching 0 and again on the OnTimeUp tick.
                if (CircleCountDownButton.this.countTime == offset && onCountDonwListener != null) {
                    onCountDonwListener.OnOffsetUp();
                }
            }
        }, 0, 1000);


    }

    /**
     * Paints must exist before initAttrs sets their text sizes and colours.
     */
    private void init() {
        setPaint();
        initAttrs();
    }

    private void setPaint() {
        ovalPaint = new Paint();
        ovalPaint.setAntiAlias(true);
        ovalPaint.setDither(true);
        ovalPaint.setStyle(Paint.Style.FILL);

        ovalBorderPaint = new Paint();
        ovalBorderPaint.setAntiAlias(true);
        ovalBorderPaint.setDither(true);
        ovalBorderPaint.setStyle(Paint.Style.STROKE);
        ovalBorderPaint.setStrokeWidth(ovalBorderWidth);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(DimentionUtils.convertDpToPx(2));

        circleBackGroundPaint = new Paint();
        circleBackGroundPaint.setAntiAlias(true);
        circleBackGroundPaint.setDither(true);
        circleBackGroundPaint.setStyle(Paint.Style.STROKE);
        circleBackGroundPaint.setStrokeWidth(DimentionUtils.convertDpToPx(2));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        countTextPaint = new Paint();
        countTextPaint.setAntiAlias(true);
        countTextPaint.setDither(true);
    }

    private void initAttrs() {

        // Null for the Context-only constructor, which leaves default colours of 0 and default
        // text sizes.
        if (typedArray != null) {
            ovalColor = typedArray.getColor(R.styleable.CircleCountDownButton_buttonColor, getResources().getColor(R.color.white));
            ovalBorderColor = typedArray.getColor(R.styleable.CircleCountDownButton_buttonBorderColor, getResources().getColor(R.color.line_color));
            ovalSelectedColor = typedArray.getColor(R.styleable.CircleCountDownButton_buttonAnswerColor, getResources().getColor(R.color.text_blue_color));
            circleColor = typedArray.getColor(R.styleable.CircleCountDownButton_circleColor, getResources().getColor(R.color.text_blue_color));
            circleBackGroundcolor = typedArray.getColor(R.styleable.CircleCountDownButton_circleBackGroundColor, getResources().getColor(R.color.blueFade));
            textColor = typedArray.getColor(R.styleable.CircleCountDownButton_textColor, getResources().getColor(R.color.grayFontColor2));
            textSelectedColor = typedArray.getColor(R.styleable.CircleCountDownButton_textSelectColor, getResources().getColor(R.color.white));
            textPaint.setTextSize(typedArray.getDimension(R.styleable.CircleCountDownButton_textSize, DimentionUtils.convertSpToPx(13)));

            countTextPaint.setColor(typedArray.getColor(R.styleable.CircleCountDownButton_countTextColor, getResources().getColor(R.color.text_blue_color)));
            countTextPaint.setTextSize(typedArray.getDimension(R.styleable.CircleCountDownButton_countTextSize, DimentionUtils.convertSpToPx(12)));
            // Recycled once here; init, and so this method, runs once per constructor call.
            typedArray.recycle();
        }


    }

    @Override
    synchronized protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Horizontally inset by the stroke width and shifted down by the count text size to leave
        // a strip above the ring for the time.
        RectF circleBackgroundRectF = new RectF();
        circleBackgroundRectF.left = circleStrokeWidth;
        circleBackgroundRectF.top = circleStrokeWidth + countTextPaint.getTextSize();
        circleBackgroundRectF.right = circleBackgroundRectF.left + circleRadius * 2;
        circleBackgroundRectF.bottom = circleBackgroundRectF.top + circleRadius * 2;
        circleBackGroundPaint.setColor(circleBackGroundcolor);
        // Angles run clockwise from 3 o'clock: start -45 plus 270 ends at 225, leaving a 90-degree
        // gap at the top.
        canvas.drawArc(circleBackgroundRectF, -45, 270, false, circleBackGroundPaint);

        RectF circleRectF = new RectF();
        circleRectF.left = circleStrokeWidth;
        circleRectF.top = circleStrokeWidth + countTextPaint.getTextSize();
        circleRectF.right = circleRectF.left + circleRadius * 2;
        circleRectF.bottom = circleRectF.top + circleRadius * 2;
        circlePaint.setColor(circleColor);
        // Starts at the track's upper-left end (-135) and sweeps anticlockwise; at 0.5 the sweep
        // is -135, so the arc retracts toward that end as time runs down.
        canvas.drawArc(circleRectF, -135, -270 * getProcess(), false, circlePaint);

        RectF rectF = new RectF();
        // Inset by the gap and border width, which with buttonRadius keeps the button centred
        // inside the ring.
        rectF.left = circleRectF.left + circleSpaceWidth + ovalBorderWidth;
        rectF.top = circleRectF.top + circleSpaceWidth + ovalBorderWidth;
        rectF.right = rectF.left + buttonRadius * 2;
        rectF.bottom = rectF.top + buttonRadius * 2;

        if (status == Status.SELECTED) {
            ovalPaint.setColor(ovalSelectedColor);
            // Only the selected state gets a shadow; other states clear it since the paint is
            // reused across draws.
            ovalPaint.setShadowLayer(5, 0, 2, ovalSelectedColor);
        } else {
            ovalPaint.setColor(ovalColor);
            ovalPaint.setShadowLayer(0, 0, 0, 0);

        }


        canvas.drawOval(rectF, ovalPaint);


        ovalBorderPaint.setColor(ovalBorderColor);

        // The outline is drawn only when not selected, where the fill is the plain colour.
        if (status != Status.SELECTED) {

            canvas.drawCircle(rectF.centerX(), rectF.centerY(), buttonRadius, ovalBorderPaint);

        }


        // NORMAL and SELECTED share the same label and differ only in colour; COUNTING has its own
        // label.
        String text = "提交";
        switch (status) {
            case NORMAL:
                text = "提交";
                textPaint.setColor(textColor);
                break;
            case COUNTING:
                text = "统计中";
                textPaint.setColor(textColor);
                break;
            case SELECTED:
                text = "提交";
                textPaint.setColor(textSelectedColor);
                break;
        }

        float twidth = textPaint.measureText(text);
        // Baseline at centre plus half the text size roughly centres the label vertically on the
        // button.
        canvas.drawText(text, rectF.centerX() - twidth / 2, rectF.centerY() + textPaint.getTextSize() / 2, textPaint);

        String time = TimeUtils.getTime(countTime);
        float ctwidth = countTextPaint.measureText(time);
        // Text height is used as the baseline so the time sits in the top strip reserved by the
        // ring's downward offset.
        float ty = countTextPaint.descent() - countTextPaint.ascent();
        canvas.drawText(time, rectF.centerX() - ctwidth / 2, ty, countTextPaint);


    }


    public int getCountTime() {
        return countTime;
    }

    /**
     * Leaves baseTime unchanged and does not redraw; the change shows on the next tick or
     * invalidate.
     */
    public void setCountTime(int countTime) {
        this.countTime = countTime;
    }

    /**
     * Both callbacks are invoked on the Timer thread, not the UI thread.
     */
    public interface OnCountDonwListener {
        void OnTimeUp();

        void OnOffsetUp();
    }

    /**
     * Cancels the countdown and leaves countTime at its current value; safe to call when no timer
     * runs.
     */
    public void release(){
        if (timer!=null){
            timer.cancel();
            timer=null;
        }
    }


}
