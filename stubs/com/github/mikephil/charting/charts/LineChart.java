package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting, JitPack only, not on Maven
 * Central): a plain line chart view. It draws the left axis' grid and labels, the x labels, each
 * data set's line, fill, points and value labels. No zoom, drag, highlight or legend.
 */
public class LineChart extends View {
    protected LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    /**
     * The library's LineChart draws a right axis by default and scales the sets that depend on it
     * against it; here this axis is never read, so every set is scaled on the left axis.
     */
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private float mExtraTopOffset;
    private boolean mTouchEnabled = true;
    private boolean mDrawBorders;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /** Extra space above the plot, in dp. */
    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = offset;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch enabled, the library's chart handles drag, zoom and highlight gestures; here
        // the event just goes on to View.
        return mTouchEnabled && super.onTouchEvent(event);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
        if (xMin > xMax) {
            return;
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);

        mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        float labelWidth = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()
                ? mPaint.measureText(mAxisLeft.getFormattedLabel(mAxisLeft.getAxisMaximum())) + dp(6) : 0;
        float left = getPaddingLeft() + labelWidth + dp(4);
        float right = getWidth() - getPaddingRight() - dp(8);
        float top = getPaddingTop() + dp(mExtraTopOffset) + dp(4);
        float bottom = getHeight() - getPaddingBottom() - dp(mXAxis.getTextSize()) - dp(8);
        if (right <= left || bottom <= top) {
            return;
        }
        mViewPortHandler.setContentRect(left, top, right, bottom);
        float xRange = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float yRange = mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum();

        // left axis: grid lines and labels
        int count = mAxisLeft.getLabelCount();
        // The library also draws the left axis line by default and puts its labels at rounded
        // steps; this draws only grid lines and labels, at count evenly spaced values from the
        // axis minimum to its maximum.
        mPaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < count; i++) {
            float value = mAxisLeft.getAxisMinimum() + yRange * i / (count - 1);
            float y = bottom - (value - mAxisLeft.getAxisMinimum()) / yRange * (bottom - top);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mAxisLeft.getGridColor());
                mPaint.setStrokeWidth(dp(mAxisLeft.getGridLineWidth()));
                mPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
                mPath.reset();
                mPath.moveTo(left, y);
                mPath.lineTo(right, y);
                canvas.drawPath(mPath, mPaint);
                mPaint.setPathEffect(null);
            }
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mAxisLeft.getTextColor());
                mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(mAxisLeft.getFormattedLabel(value), left - dp(4), y + dp(3), mPaint);
            }
        }

        // x axis: line, vertical grid and labels at each step
        if (mXAxis.isEnabled()) {
            // The x labels and axis line are always drawn below the plot here; the library's
            // default position for them is the top.
            float step = mXAxis.isGranularityEnabled() && mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (float value = (float) Math.ceil(mXAxis.getAxisMinimum()); value <= mXAxis.getAxisMaximum(); value += step) {
                float x = left + (value - mXAxis.getAxisMinimum()) / xRange * (right - left);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setColor(mXAxis.getGridColor());
                    mPaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
                    mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
                    mPath.reset();
                    mPath.moveTo(x, top);
                    mPath.lineTo(x, bottom);
                    canvas.drawPath(mPath, mPaint);
                    mPaint.setPathEffect(null);
                }
                if (mXAxis.isDrawLabelsEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(mXAxis.getTextColor());
                    mPaint.setTextSize(dp(mXAxis.getTextSize()));
                    canvas.drawText(mXAxis.getFormattedLabel(value), x, bottom + dp(mXAxis.getTextSize()) + dp(4), mPaint);
                }
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mXAxis.getAxisLineColor());
                mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
                canvas.drawLine(left, bottom, right, bottom, mPaint);
            }
        }
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.BLACK);
            mPaint.setStrokeWidth(dp(1));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }

        // data sets
        for (int index = 0; index < mData.getDataSetCount(); index++) {
            LineDataSet set = mData.getDataSets().get(index);
            if (set.getEntryCount() == 0) {
                continue;
            }
            mPath.reset();
            float firstX = 0, lastX = 0;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntries().get(i);
                float x = left + (e.getX() - mXAxis.getAxisMinimum()) / xRange * (right - left);
                float y = bottom - (e.getY() - mAxisLeft.getAxisMinimum()) / yRange * (bottom - top);
                if (i == 0) {
                    mPath.moveTo(x, y);
                    firstX = x;
                } else {
                    mPath.lineTo(x, y);
                }
                lastX = x;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(mPath);
                fill.lineTo(lastX, bottom);
                fill.lineTo(firstX, bottom);
                fill.close();
                // The fill reaches the bottom of the plot in the set's line colour at alpha 85;
                // the library fills down to its fill formatter's line in a separate fill colour.
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(mPath, mPaint);
            IValueFormatter formatter = set.getValueFormatter();
            for (Entry e : set.getEntries()) {
                float x = left + (e.getX() - mXAxis.getAxisMinimum()) / xRange * (right - left);
                float y = bottom - (e.getY() - mAxisLeft.getAxisMinimum()) / yRange * (bottom - top);
                mPaint.setStyle(Paint.Style.FILL);
                // Every point gets a circle and a hole here; the library draws them only when the
                // set's circles and circle hole are enabled.
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                mPaint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(x, y, dp(set.getCircleHoleRadius()), mPaint);
                if (set.isDrawValuesEnabled()) {
                    String text = formatter != null ? formatter.getFormattedValue(e.getY(), e, index, mViewPortHandler)
                            : String.valueOf(e.getY());
                    mPaint.setColor(set.getValueTextColor());
                    mPaint.setTextSize(dp(set.getValueTextSize()));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, x, y - dp(set.getCircleRadius()) - dp(4), mPaint);
                }
            }
        }

        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextSize(dp(mDescription.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), right, getHeight() - getPaddingBottom() - dp(2), mPaint);
        }
    }
}
