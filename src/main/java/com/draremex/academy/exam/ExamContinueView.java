/*
 * Shows a "continue last practice" row: the constructor inflates the layout and binds its two text
 * views, then bindData fills their text from an ExamContinuePracticeVo and sets a click listener
 * that picks a CommonExam launcher from the practice's source and paper type.
 */
package com.draremex.academy.exam;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.network.databean.ExamContinuePracticeVo;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;

import com.draremex.app.android.DraremexAcademy.h4.R;

class ExamContinueView extends LinearLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_continue)
    TextView tvContinue;

    public ExamContinueView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Inflation must come before binding, because the binder looks up tv_title and tv_continue
        // among the inflated children.
        inflate(getContext(), R.layout.exam_continue_view, this);
        ButterKnife.bind(this, this);
    }

    public void bindData(final ExamContinuePracticeVo practiceVo) {
        // With null data no text is set and no listener is attached, so the row keeps its layout
        // defaults and ignores taps.
        if (null == practiceVo) {
            return;
        }

        final String title = practiceVo.getOperateTitle();
        final String testTitle = practiceVo.getTitle();

        // An empty title leaves the layout's default text rather than showing the prefix alone.
        if (!TextUtils.isEmpty(testTitle)) {
            tvTitle.setText("上次练习：" + testTitle);
        }

        if (!TextUtils.isEmpty(title)) {
            tvContinue.setText(title);
        }

        // These are copied into finals so the listener captures the values from bind time; a later
        // bindData call replaces the listener.
        final int subjectId = practiceVo.getSubjectId();
        final int textSource = practiceVo.getTextSourcese();
        final int paperType = practiceVo.getPaperType();
        final int businessId = (int) practiceVo.getBusinessId();

        // Done-exam mode 0 counts as practice; this flag reaches only the real-exam launcher.
        final boolean isPractice = practiceVo.getDoneExamMode() == 0;
        setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 101: chapter practice, 107: paper (1023 real exam, 1025 simulation)
                if (textSource == 101) {
                    ExamOutlineTreeVo chapterVo = CommonExam.findOutlineById(CommonExam.mOutlineTree, businessId);
                    if (chapterVo != null) CommonExam.doExam(getContext(), chapterVo);
                } else if (textSource == 107) {
                    if (paperType == 1023) {
                        CommonExam.doTrueExam(getContext(), businessId, testTitle, isPractice, subjectId);
                    } else if (paperType == 1025) {
                        CommonExam.doSimulation(getContext(), businessId, testTitle, subjectId);
                    }
                }
            }
        });
    }
}
