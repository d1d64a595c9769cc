/*
 * Takes the same steps as ConfirmCommitClickListener and logs the same message: it dismisses the
 * dialog, stops the timer, saves the record at lastPosition and then opens the report through
 * toReportActivity.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;
import cn.dalmevia.android.common.utils.MyLog;

class ReportConfirmClickListener implements View.OnClickListener {
    final ExamDetailActivity examDetailActivity;

    ReportConfirmClickListener(ExamDetailActivity examDetailActivity) {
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
