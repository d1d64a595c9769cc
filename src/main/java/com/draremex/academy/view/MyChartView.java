/*
 * Draws a ring chart: a thin background circle, colored arcs sized by the proportion array, and a
 * legend of colored dots, names and counts to the right of the ring. The constructors pass in
 * parallel arrays read by the same index, so proportion, mColor and labelCounts need at least as
 * many entries as labelNames. onSizeChanged stores the view size, and onDraw rebuilds the paints
 * and centers the ring's square. start runs a 4-second animator that moves mProgress from 0 to 1
 * and redraws on each frame, filling the first segment and then the second. For exam types
 * accepted by CommonExam.isOeOrStExamType, the legend is drawn only when both subjective and
 * objective parts are present.
 */
package com.draremex.academy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.NumberUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class MyChartView extends View {

    //环形图半径
    private float mRadius = DimentionUtils.convertDpToPx(160);

    //点的半径
    private float pointRadius = DimentionUtils.convertDpToPx(3);

    // 环形图画笔宽度
    private float mStrokeWidth = DimentionUtils.convertDpToPx(6);

    private Paint cyclePaint, labelTextPaint, labelPaint, backCyclePaint;
    private Paint labelCountTextPaint;
    private int mWidth;
    private int mHeight;

    /**
     * 环形图占比
     */
    private float[] proportion;

    /**
     * 各学科名字
     */
    private String[] labelNames;

    /**
     * 各区域颜色
     */
    private int[] mColor;

    /**
     * Text sizes and gaps are turned into pixels once, at construction, from the current display
     * metrics.
     */
    private int labelTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    private int labelCountTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    private int labelsSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
    private int labelCountSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics());
    private int labelCountSpaceOeSt = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    private float textLeftMargin = DimentionUtils.convertDpToPx(30);

    //标签文字颜色
    private int labelTextColor = getResources().getColor(R.color.text_gray_color);
    //标签数字颜色
    private int labelCountTextColor = getResources().getColor(R.color.text_title_color);
    //环形图背景颜色
    private int backCycleColor = getResources().getColor(R.color.line_color);

    /**
     * 标签数量
     */
    private String[] labelCounts;

    /**
     * Duration of the fill animation in milliseconds.
     */
    private int ANIM_TIME = 4000;
    //将 0-1 映射为环形图数的角度
    private float mProgress = 0;

    private int mExamType;// 考试类型
    private boolean mIsContainsSubjective;// 是否包含主观
    private boolean mIsContainsObjective;// 是否包含客观

    public MyChartView(Context context, AttributeSet attrs, int defStyleAttr, float[] proportion, String[] labelNames, int[] colors, String[] labelCounts) {
        super(context, attrs, defStyleAttr);
        // These constructors leave mExamType at 0 and both content flags false.
        this.proportion = proportion;
        this.labelNames = labelNames;
        this.mColor = colors;
        this.labelCounts = labelCounts;
    }

    public MyChartView(Context context, AttributeSet attrs, float[] proportion, String[] labelNames, int[] colors, String[] labelCounts) {
        super(context, attrs);
        this.proportion = proportion;
        this.labelNames = labelNames;
        this.mColor = colors;
        this.labelCounts = labelCounts;
    }

    public MyChartView(Context context, float[] proportion, String[] labelNames, int[] colors, String[] labelCounts) {
        super(context);
        this.proportion = proportion;
        this.labelNames = labelNames;
        this.mColor = colors;
        this.labelCounts = labelCounts;
    }

    public MyChartView(Context context, float[] proportion, String[] labelNames, int[] colors, String[] labelCounts, int examType) {
        // Passes false for both flags, so an exam type accepted by isOeOrStExamType gets no
        // legend.
        this(context, proportion, labelNames, colors, labelCounts, examType, false, false);
    }

    public MyChartView(Context context, float[] proportion, String[] labelNames, int[] colors, String[] labelCounts, int examType, boolean containsSubjective, boolean containsObjective) {
        super(context);
        this.proportion = proportion;
        this.labelNames = labelNames;
        this.mColor = colors;
        this.labelCounts = labelCounts;
        this.mExamType = examType;
        this.mIsContainsSubjective = containsSubjective;
        this.mIsContainsObjective = containsObjective;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept so that onDraw can center the chart in the current size.
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin so the mRadius square sits centered, and all later drawing uses it as
        // (0, 0). For example, a 400×300px view with mRadius 320px shifts by (40, -10).
        canvas.translate(mWidth / 2 - mRadius / 2, mHeight / 2 - mRadius / 2);
        // The paints are rebuilt on every frame, so they always use the current color fields.
        initPaint();
        drawBackCircle(canvas);
        drawCycle(canvas);
        drawTextAndLabel(canvas);
    }

    /**
     * 初始化画笔, 可以进行环形图的一些自定义内容
     */
    private void initPaint() {
        cyclePaint = new Paint();
        cyclePaint.setAntiAlias(true);
        cyclePaint.setStyle(Paint.Style.STROKE);
        cyclePaint.setStrokeWidth(mStrokeWidth);
        cyclePaint.setStrokeCap(Paint.Cap.ROUND);
        cyclePaint.setDither(true);

        backCyclePaint = new Paint();
        backCyclePaint.setAntiAlias(true);
        backCyclePaint.setStyle(Paint.Style.STROKE);
        // The background ring is 3px wide, thinner than the colored arcs.
        backCyclePaint.setStrokeWidth(3);
        backCyclePaint.setStrokeCap(Paint.Cap.ROUND);
        backCyclePaint.setDither(true);
        backCyclePaint.setColor(backCycleColor);

        labelTextPaint = new Paint();
        labelTextPaint.setAntiAlias(true);
        labelTextPaint.setColor(labelTextColor);
        labelTextPaint.setTextSize(labelTextSize);

        labelCountTextPaint = new Paint();
        labelCountTextPaint.setAntiAlias(true);
        labelCountTextPaint.setColor(labelCountTextColor);
        labelCountTextPaint.setTextSize(labelCountTextSize);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setStrokeWidth(2);
    }

    //绘制比例圆背景
    private void drawBackCircle(Canvas canvas) {
        // Drawn first, so the colored arcs paint over it.
        canvas.drawCircle(mRadius / 2, mRadius / 2, mRadius / 2, backCyclePaint);
    }

    // 绘制圆
    private void drawCycle(Canvas canvas) {
        // 保存起始的角度
        float currentStartAngle = 0;
        // Runs from the last segment to the first, so segment 0 is drawn last, on top. Segment 1
        // starts where segment 0's full sweep ends (360 × proportion[0]); every other index starts
        // at 0.
        for (int i = labelNames.length - 1; i >= 0; i--) {
            cyclePaint.setColor(mColor[i]);
            float currentAngle = 360 * proportion[i];
            if (i == 1) {
                currentStartAngle += 360 * proportion[0];
            } else {
                currentStartAngle = 0;
            }
            //当比例是0.01的整数倍时 角度会有误差
            if (NumberUtils.isFloatZero(currentAngle % 3.6f)) {
                currentAngle -= 0.001f;
            }

            float progress;
            // Maps overall progress to each segment's own 0–1 range. With proportions 0.6 and 0.4,
            // mProgress 0.3 gives segment 0 a progress of 0.5 (108° of 216°) and segment 1 a
            // progress of −0.75, clamped to 0. At mProgress 0.8, segment 0 is full and segment 1
            // is at 0.5 (72°).
            if (i == 0) {
                progress = mProgress / proportion[i];
            } else {
                progress = (mProgress - proportion[0]) / (proportion[1]);
            }

            if (progress > 1) {
                progress = 1;
            } else if (progress < 0) {
                progress = 0;
            }
            currentAngle = currentAngle * progress;
            // The −90° offset starts arcs at twelve o'clock, and positive sweeps run clockwise on
            // Canvas.
            canvas.drawArc(new RectF(0, 0, mRadius, mRadius), currentStartAngle - 90, currentAngle, false, cyclePaint);
        }
    }

    //外部调用动画图绘制
    public void start() {
        // Each call makes a new animator. Every frame stores the animated value and invalidates,
        // which triggers onDraw.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.setDuration(ANIM_TIME);
        animator.start();
    }

    //绘制文本
    private void drawTextAndLabel(Canvas canvas) {
        if (CommonExam.isOeOrStExamType(mExamType)) {
            //未同时包含主观题和客观题时，不显示
            if (!mIsContainsSubjective || !mIsContainsObjective) {
                return;
            }
        }
        int circleLabelSpace = DimentionUtils.convertDpToPx(5);
        // The baseline of the first legend row centers all rows within the ring's height. For
        // example, mRadius 480, two labels, text size 36 and spacing 45 give (480 − 72 − 45) / 2 +
        // 18 = 199.5.
        float startPosition = (mRadius - labelNames.length * labelCountTextSize - (labelNames.length - 1) * labelsSpace)
                / 2 + labelCountTextSize / 2;

        for (int i = 0; i < labelNames.length; i++) {
            // Estimates the name's width as 12sp per character rather than measuring it. The count
            // is placed after that width.
            int textLength = DimentionUtils.convertSpToPx(12) * labelNames[i].length();
            canvas.drawText(labelNames[i], mRadius + textLeftMargin + circleLabelSpace, startPosition + i * (labelCountTextSize + labelsSpace),
                    labelTextPaint);

            canvas.drawText(labelCounts[i], mRadius + textLeftMargin + 2 * circleLabelSpace + textLength, startPosition + i * (labelCountTextSize + labelsSpace),
                    labelCountTextPaint);

            // 画环形图示
            labelPaint.setColor(mColor[i]);
            // The dot sits at the legend's left edge, raised by its own radius from the text
            // baseline.
            canvas.drawCircle(mRadius + textLeftMargin, startPosition + i * (labelCountTextSize + labelsSpace) - pointRadius, pointRadius, labelPaint);

        }
    }


}
