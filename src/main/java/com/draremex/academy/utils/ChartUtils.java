/*
 * Styles an MPAndroidChart LineChart for an exam score report: one blue filled line with circled
 * points, dashed grid lines, category labels from mDatas along the bottom X axis, and a left Y
 * axis running from 0 to a maximum score with six evenly spaced labels. Touch, legend, description
 * and the right axis are switched off. Colors are read from resources through AppContext, which
 * must be initialized first. The code configures the data set and the chart but never calls
 * setData or invalidate, so the caller attaches the data and redraws.
 */
package com.draremex.academy.utils;

import com.github.mikephil.charting.charts.LineChart;
import com.draremex.academy.exam.CommonExam;
import com.draremex.academy.main.AppContext;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.data.LineDataSet;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public class ChartUtils {
    /**
     * isHelp turns on value labels at each point; a maxScore that truncates to -1 makes the Y
     * maximum depend on the exam type.
     */
    public static void setExamReportChart(LineDataSet entryDataSet, LineChart chart, String[] mDatas,
                                          final float maxScore, final boolean isHelp) {
        entryDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        chart.setExtraTopOffset(18f);
        if (isHelp) {
            entryDataSet.setDrawValues(true);
            entryDataSet.setValueTextSize(14f);
            // Whole values print without a decimal part, e.g. 85.0 shows as "85" while 85.5 stays
            // "85.5"; the cast truncates, so the difference is zero only when there is no
            // fraction.
            entryDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
                int intValue = (int)value;
                if (Float.compare(value - intValue, 0f) == 0){
                    return String.valueOf(intValue);
                } else {
                    return String.valueOf(value);
                }
            });
            entryDataSet.setValueTextColor(AppContext.getContext().getResources().getColor(R.color.text_blue_color));
        } else {
            entryDataSet.setDrawValues(false);
        }

        entryDataSet.setColor(AppContext.getContext().getResources().getColor(R.color.text_blue_color));        //描边颜色
        entryDataSet.setCircleColorHole(AppContext.getContext().getResources().getColor(R.color.text_blue_color));      //点内部颜色
        entryDataSet.setCircleColor(AppContext.getContext().getResources().getColor(R.color.white));     //点边框颜色
        entryDataSet.setCircleHoleRadius(2f);      //点边框大小
        entryDataSet.setCircleRadius(4f);     //点大小
        entryDataSet.setLineWidth(2f);    //线的大小
        entryDataSet.setDrawFilled(true);    //是否有填充色
        entryDataSet.setHighLightColor(AppContext.getContext().getResources().getColor(R.color.text_blue_color));   //设置点击后点的颜色

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Half a unit of space on each side keeps the first and last points away from the chart
        // edges.
        xAxis.setSpaceMin(0.5f); //下部分间距留半个空格
        xAxis.setSpaceMax(0.5f); //上部分
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            private DecimalFormat mFormat;

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                mFormat = new DecimalFormat("###,###,##0");
                // The index is clamped to mDatas: with 5 labels, 7 shows the last one and -1 shows
                // the first, and null entries show blank. mDatas must hold at least one entry,
                // since both clamping branches read it.
                int index = (int) value;
                if( index >= mDatas.length ){
                    return ( mDatas[mDatas.length-1] == null ) ? "":mDatas[mDatas.length-1];
                }else if(index <= 0 ){
                    return ( mDatas[0] == null ) ? "":mDatas[0];
                }else{
                    return ( mDatas[index] == null ) ? "":mDatas[index];
                }
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        // Granularity 1 keeps X labels at whole indices, so each label maps to exactly one mDatas
        // entry.
        xAxis.setGranularity(1f);
        xAxis.setTextColor(AppContext.getContext().getResources().getColor(R.color.text_gray_color));
        xAxis.setGridColor(AppContext.getContext().getResources().getColor(R.color.line_color));
        xAxis.setAxisLineWidth(1f);
        xAxis.setGridLineWidth(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.enableGridDashedLine(5f, 5f, 0f);
        xAxis.setAxisLineColor(AppContext.getContext().getResources().getColor(R.color.line_color));

        //Y轴
        YAxis yAxis = chart.getAxisLeft();
        YAxis rightYax = chart.getAxisRight();
        // Forcing 6 labels from 0 to the maximum gives five equal steps, e.g. 0, 30, ..., 150 for
        // a 150 maximum or 0, 20, ..., 100 for 100.
        yAxis.setLabelCount(6, true); // 强制设置6个标签
        yAxis.setAxisMinimum(0f);
        yAxis.setGranularityEnabled(true);
        yAxis.setDrawLabels(true);
        yAxis.setTextColor(AppContext.getContext().getResources().getColor(R.color.text_gray_color));
        yAxis.setDrawAxisLine(false);
        // Any maxScore that truncates to -1 selects 150 when CommonExam.isOeOrStExamType returns
        // true and 100 otherwise; every other value is used directly as the maximum.
        if((int)maxScore == -1){
            if(CommonExam.isOeOrStExamType()){
                yAxis.setAxisMaximum(150f);
            }else {
                yAxis.setAxisMaximum(100f);
            }
        }else {
            yAxis.setAxisMaximum(maxScore);
        }
        yAxis.setGridColor(AppContext.getContext().getResources().getColor(R.color.line_color));
        yAxis.setAxisLineWidth(1f);
        yAxis.enableGridDashedLine(5f, 5f, 0f);
        yAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public int getDecimalDigits() {
                return 0;
            }

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Leaves the zero label empty when NumberUtils.isFloatZero accepts the value and
                // shows the rest truncated to integers, e.g. 62.5 shows "62".
                return NumberUtils.isFloatZero(value) ? "" :String.valueOf((int)value);
            }
        });

        rightYax.setDrawGridLines(false);
        rightYax.setDrawAxisLine(false);
        rightYax.setDrawLabels(false);
        chart.getLegend().setEnabled(false);
        // With touch off, the chart cannot be dragged, zoomed or tapped.
        chart.setTouchEnabled(false);
        chart.getDescription().setEnabled(false);
    }

    public static void setExamReportChart(LineDataSet entryDataSet, LineChart mchart, String[] mDatas) {
        // Passes -1 so the Y maximum comes from the exam type, and false so no point values are
        // drawn.
        setExamReportChart(entryDataSet, mchart, mDatas,-1, false);
    }

    /**
     * dp to pixels on this device (MyLineChart's minimum width).
     */
    public static float dpToPx(float dp) {
        // Multiplies by the display density, e.g. 100 dp on a density 2.0 screen gives 200 px.
        return dp * AppContext.getContext().getResources().getDisplayMetrics().density;
    }
}
