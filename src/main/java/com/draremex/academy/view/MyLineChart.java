/*
 * A LineChart whose measured height is the height from the measure spec plus twice the offset of
 * its first LineDataSet. Its width is resolved from the spec with a 50dp preference.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

import com.draremex.academy.utils.ChartUtils;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class MyLineChart extends LineChart {
    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // mData must already hold LineData with at least one set before measuring, since index 0
        // is read and cast here.
        float offset = ((LineDataSet) ((LineData) mData).getDataSets().get(0)).getOffset();
        int hode = MeasureSpec.getSize(heightMeasureSpec);
        int minWidth = (int) ChartUtils.dpToPx(50);
        // For example, a height of 600px and an offset of 20 give 640px. An exact width spec keeps
        // its size, AT_MOST gives at most 50dp, and UNSPECIFIED gives 50dp.
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(minWidth, widthMeasureSpec)), hode + ((int) offset) * 2);
    }
}
