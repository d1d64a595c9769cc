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
     * A maxScore of -1 picks 150 for OE/ST exam types and 100 otherwise, and any other value is
     * used as given. isHelp turns on per-point value labels.
     */
    public static void setExamReportChart(LineDataSet entryDataSet, LineChart chart, String[] mDatas,
                                          final float maxScore, final boolean isHelp) {
        entryDataSet.a(YAxis.AxisDependency.LEFT);
        chart.setExtraTopOffset(18f);
        if (isHelp) {
            entryDataSet.a(true);
            entryDataSet.a(14f);
            // Whole values print without decimals: 85.0 shows "85", while 85.5 stays "85.5".
            entryDataSet.a((value, entry, dataSetIndex, viewPortHandler) -> {
                int intValue = (int)value;
                if (Float.compare(value - intValue, 0f) == 0){
                    return String.valueOf(intValue);
                } else {
                    return String.valueOf(value);
                }
            });
            entryDataSet.c(AppContext.getContext().getResources().getColor(R.color.text_blue_color));
        } else {
            entryDataSet.a(false);
        }

        entryDataSet.b(AppContext.getContext().getResources().getColor(R.color.text_blue_color));        //描边颜色
        entryDataSet.g(AppContext.getContext().getResources().getColor(R.color.text_blue_color));      //点内部颜色
        entryDataSet.h(AppContext.getContext().getResources().getColor(R.color.white));     //点边框颜色
        entryDataSet.d(2f);      //点边框大小
        entryDataSet.c(4f);     //点大小
        entryDataSet.e(2f);    //线的大小
        entryDataSet.b(true);    //是否有填充色
        entryDataSet.i(AppContext.getContext().getResources().getColor(R.color.text_blue_color));   //设置点击后点的颜色

        XAxis xAxis = chart.getXAxis();
        xAxis.a(true);
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.g(0.5f); //下部分间距留半个空格
        xAxis.f(0.5f); //上部分
        xAxis.a(new IAxisValueFormatter() {

            private DecimalFormat mFormat;

            // Indices are clamped: below 0 shows the first label, and past the end shows the last.
            // Null entries print as "". mDatas must not be empty, since both clamps read an
            // element.
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                mFormat = new DecimalFormat("###,###,##0");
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
        xAxis.c(1f);
        xAxis.e(AppContext.getContext().getResources().getColor(R.color.text_gray_color));
        xAxis.a(AppContext.getContext().getResources().getColor(R.color.line_color));
        xAxis.b(1f);
        xAxis.a(1f);
        xAxis.d(true);
        xAxis.a(5f, 5f, 0f);
        xAxis.b(AppContext.getContext().getResources().getColor(R.color.line_color));

        //Y轴
        YAxis yAxis = chart.getAxisLeft();
        YAxis rightYax = chart.getAxisRight();
        yAxis.a(6, true); // 强制设置6个标签
        yAxis.d(0f);
        yAxis.d(true);
        yAxis.c(true);
        yAxis.e(AppContext.getContext().getResources().getColor(R.color.text_gray_color));
        yAxis.b(false);
        // The cast truncates toward zero, so any maxScore in (-2, -1] counts as -1.
        if((int)maxScore == -1){
            if(CommonExam.isOeOrStExamType()){
                yAxis.e(150f);
            }else {
                yAxis.e(100f);
            }
        }else {
            yAxis.e(maxScore);
        }
        yAxis.a(AppContext.getContext().getResources().getColor(R.color.line_color));
        yAxis.b(1f);
        yAxis.a(5f, 5f, 0f);
        yAxis.a(new IAxisValueFormatter() {
            @Override
            public int getDecimalDigits() {
                return 0;
            }

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values NumberUtils.isFloatZero accepts print as empty, so the origin has no "0"
                // label. Other values are truncated to whole numbers.
                return NumberUtils.isFloatZero(value) ? "" :String.valueOf((int)value);
            }
        });

        rightYax.a(false);
        rightYax.b(false);
        rightYax.c(false);
        chart.getLegend().e(false);
        chart.setTouchEnabled(false);
        chart.getDescription().e(false);
    }

    public static void setExamReportChart(LineDataSet entryDataSet, LineChart mchart, String[] mDatas) {
        setExamReportChart(entryDataSet, mchart, mDatas,-1, false);
    }
}
