/*
 * A small year badge. It inflates lesson_year_tag into a centred horizontal layout. setYear writes
 * the year text, and setOverTime swaps the badge background between the normal and overtime
 * drawables.
 */
package com.draremex.academy.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LessonYearTagView extends LinearLayout {
    LayoutInflater inflater;
    TextView tv_year;
    ImageView iv_background;
    LinearLayout ll_background;
    View root;

    public LessonYearTagView(Context context) {
        super(context);
        init();
    }

    public LessonYearTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LessonYearTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public LessonYearTagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        inflater = LayoutInflater.from(getContext());
        root = inflater.inflate(R.layout.lesson_year_tag,null);

        // Must follow inflation, because the lookups search root.
        findViews();

        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    }

    private void findViews() {
        tv_year = ButterKnife.findById(root,R.id.tv_year);
        iv_background = ButterKnife.findById(root,R.id.iv_background);
        ll_background = ButterKnife.findById(root,R.id.ll_background);
    }

    /**
     * Appends the year character to the number, so 2017 is shown as "2017年".
     */
    public void setYear(int year) {
        tv_year.setText(year+"年");
    }

    /**
     * LessonItemView calls this with false before each type change, and with true only for the two
     * OVERTIME types.
     */
    public void setOverTime(boolean isOvertime) {
        ll_background.setBackgroundResource(isOvertime?R.drawable.lesson_year_tag_overtime:R.drawable.lesson_year_icon);
    }
}
