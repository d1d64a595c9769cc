/*
 * Shows a row that resumes an earlier exercise. It inflates a small layout into itself and binds a
 * title text and a tappable text. bindData fills both from an ExamContinuePracticeVo and arms the
 * tap. The tap picks a CommonExam entry point from two codes carried by the bean, the text source
 * and the paper type. It passes along the id, title and mode captured when the data was bound.
 */
package com.draremex.academy.test;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.academy.network.databean.ExamContinuePracticeVo;
import com.draremex.academy.network.databean.ExamOutlineTreeVo;
import com.draremex.academy.utils.Const;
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
        View.inflate(getContext(), R.layout.exam_continue_view, this);
        // Binding must follow the inflate, because the fields are looked up among the children
        // just added.
        ButterKnife.bind(this, this);
    }

    public void bindData(ExamContinuePracticeVo bean) {
        // A null bean leaves the row as inflated, with no bound text and no click listener.
        if (null != bean) {
            final String operateTitle = bean.getOperateTitle();
            final String title = bean.getTitle();
            // Empty values are skipped, so each view keeps its layout text rather than showing a
            // bare prefix or an empty label.
            if (!TextUtils.isEmpty(title))
                tvTitle.setText("上次练习：" + title);
            if (!TextUtils.isEmpty(operateTitle))
                tvContinue.setText(operateTitle);
            final int textSource = bean.getTextSourcese();
            final int paperType = bean.getPaperType();
            // The id is narrowed to int, so values beyond the int range wrap.
            final int businessId = (int) bean.getBusinessId();
            // Only a done-exam mode of 0 counts as practice; every other value is passed on as
            // false.
            final boolean isPractice = bean.getDoneExamMode() == 0;
            tvContinue.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Source 101 looks the id up in the shared outline tree and opens nothing if
                    // no node matches. Source 107 branches on paper type 1023 or 1025. Any other
                    // combination makes the tap do nothing beyond the VdsAgent call.
                    if (textSource == 101) {
                        ExamOutlineTreeVo outlineTreeVo = CommonExam.findOutlineById(Const.mOutlineTree, businessId);
                        if (null != outlineTreeVo)
                            CommonExam.doExam(getContext(), outlineTreeVo);
                    } else if (textSource == 107){
                        if (paperType == 1023)
                            CommonExam.doTrueExam(getContext(), businessId,title,isPractice);
                        else if (paperType == 1025)
                            CommonExam.doSimulation(getContext(), businessId,title);
                    }
                }
            });
        }
    }
}
