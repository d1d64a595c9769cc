/*
 * Handles the cancel button of the commit-answer-sheet dialog: it closes the shared dialog and,
 * instead of submitting, moves the exam pager to the page index held in the activity's notDoIndex.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.utils.MyLog;

class CancelCommitClickListener implements View.OnClickListener {
    final ExamDetailActivity examDetailActivity;

    CancelCommitClickListener(ExamDetailActivity examDetailActivity) {
        this.examDetailActivity = examDetailActivity;
        Class<Hack> c = Hack.class;
    }

    @Override
    public void onClick(View v) {
        examDetailActivity.alertDialog.dismiss();
        MyLog.d("cancel commit answer sheet");
        examDetailActivity.vpExam.setCurrentItem(examDetailActivity.notDoIndex);
    }
}
