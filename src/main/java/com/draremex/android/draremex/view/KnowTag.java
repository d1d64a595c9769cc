/*
 * Shows one exam outline entry as a tag: getLayoutId names know_tag as the layout, the two
 * annotated text views are filled by the matching ViewBinder, and setData puts the entry's name
 * into the first of them.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.view.AbsLinearLayout;

import com.draremex.android.draremex.domain.Exam;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class KnowTag extends AbsLinearLayout<Exam.OutlineVosEntity> {

    /**
     * Filled by KnowTag$$ViewBinder.bind and cleared again by its unbind.
     */
    @Bind(R.id.tv_exam_tag)
    TextView tvExamTag;
    @Bind(R.id.tv_exam_tag_study)
    TextView tvExamTagStudy;

    public KnowTag(Context context) {
        super(context);
    }

    public KnowTag(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KnowTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KnowTag(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.know_tag;
    }

    /**
     * t must be non-null because its name is read directly; only tvExamTag is written, so
     * tvExamTagStudy keeps whatever text the layout gives it.
     */
    @Override
    public void setData(Exam.OutlineVosEntity t) {
        super.setData(t);
        tvExamTag.setText(t.getName());
    }
}
