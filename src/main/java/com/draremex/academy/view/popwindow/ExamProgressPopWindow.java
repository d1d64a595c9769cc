/*
 * Shows full-screen practice progress in three rows for questions practised once, twice and more
 * than twice. The rows are filled from the first three entries of the given ExamProcessVo list.
 * Tapping the outside area closes the window.
 */
package com.draremex.academy.view.popwindow;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.network.databean.ExamProcessVo;
import com.draremex.academy.view.ExamProgressPopItemView;

import java.math.BigDecimal;
import java.util.List;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamProgressPopWindow extends PopupWindow{
    /**
     * The context and list must be set before init runs, because init reads both.
     */
    Context context;
    LayoutInflater inflater;
    View contentView;
    ExamProgressPopItemView item_one_time;
    ExamProgressPopItemView item_two_time;
    ExamProgressPopItemView item_more_time;
    LinearLayout outside;
    List<ExamProcessVo> examProcessVos;

    public ExamProgressPopWindow(Context context, List<ExamProcessVo> examProcessVos) {
        super(context);
        this.context = context;
        this.examProcessVos = examProcessVos;
        // init inflates contentView, so it must run before setContentView below.
        init();
        // A null background drawable is passed, and the window fills the screen in both
        // directions.
        this.setBackgroundDrawable(null);
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // Any tap on the outside container dismisses the window.
        outside.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ExamProgressPopWindow.this.dismiss();
            }
        });
    }
    /**
     * Requires at least three entries in examProcessVos; index 0 feeds the first row, 1 the second
     * and 2 the third, and a shorter list throws IndexOutOfBoundsException.
     */
    private void init() {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.exam_progress_popwindow, null);

        item_one_time = (ExamProgressPopItemView) contentView.findViewById(R.id.item_one_time);
        item_two_time = (ExamProgressPopItemView) contentView.findViewById(R.id.item_two_time);
        item_more_time = (ExamProgressPopItemView) contentView.findViewById(R.id.item_more_time);
        outside = (LinearLayout) contentView.findViewById(R.id.outside);
        // The three row titles are fixed strings set here, not taken from the list.
        item_one_time.setTitleText("已练习1次的题");
        item_two_time.setTitleText("已练习2次的题");
        item_more_time.setTitleText("已练习2次以上的题");
        // Each row's progress uses done count over total count from its entry.
        item_one_time.setProgress(examProcessVos.get(0).getDoneExamCount(), examProcessVos.get(0).getExamCount());
        item_two_time.setProgress(examProcessVos.get(1).getDoneExamCount(), examProcessVos.get(1).getExamCount());
        item_more_time.setProgress(examProcessVos.get(2).getDoneExamCount(), examProcessVos.get(2).getExamCount());
        // The count text fills the examProgressDoCount format with done and total counts and is
        // parsed as HTML so the format's markup can style it.
        item_one_time.setDoCountText(Html.fromHtml(context.getString(R.string.examProgressDoCount, examProcessVos.get(0).getDoneExamCount(), examProcessVos.get(0).getExamCount())));
        item_two_time.setDoCountText(Html.fromHtml(context.getString(R.string.examProgressDoCount, examProcessVos.get(1).getDoneExamCount(), examProcessVos.get(1).getExamCount())));
        item_more_time.setDoCountText(Html.fromHtml(context.getString(R.string.examProgressDoCount, examProcessVos.get(2).getDoneExamCount(), examProcessVos.get(2).getExamCount())));
        // The rate goes through its string form into BigDecimal before scaling by 100, then
        // intValue truncates: a rate printed as 0.856 becomes 85.6 and shows 85, and 0.29 gives
        // exactly 29.
        item_one_time.setRightRateText(Html.fromHtml(context.getString(R.string.examProgressRightRate, new BigDecimal(String.valueOf(examProcessVos.get(0).getCorrectRate())).multiply(BigDecimal.valueOf(100)).intValue())));
        item_two_time.setRightRateText(Html.fromHtml(context.getString(R.string.examProgressRightRate, new BigDecimal(String.valueOf(examProcessVos.get(1).getCorrectRate())).multiply(BigDecimal.valueOf(100)).intValue())));
        item_more_time.setRightRateText(Html.fromHtml(context.getString(R.string.examProgressRightRate, new BigDecimal(String.valueOf(examProcessVos.get(2).getCorrectRate())).multiply(BigDecimal.valueOf(100)).intValue())));
    }
}
