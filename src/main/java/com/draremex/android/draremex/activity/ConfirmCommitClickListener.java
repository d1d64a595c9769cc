/*
 * Submits the answer sheet from the dialog's confirm button. It closes the dialog, stops the
 * activity's timer, saves the record for the page at lastPosition and then opens the report
 * screen.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.utils.MyLog;

class ConfirmCommitClickListener implements View.OnClickListener {
    final ExamDetailActivity examDetailActivity;

    ConfirmCommitClickListener(ExamDetailActivity examDetailActivity) {
        this.examDetailActivity = examDetailActivity;
        Class<Hack> c = Hack.class;
    }

    @Override
    public void onClick(View v) {
        examDetailActivity.alertDialog.dismiss();
        MyLog.d("confirm commit answer sheet");
        examDetailActivity.stopCountTimer();
        examDetailActivity.saveExamRecord(examDetailActivity.lastPosition);
        examDetailActivity.toReportActivity();
    }
}
