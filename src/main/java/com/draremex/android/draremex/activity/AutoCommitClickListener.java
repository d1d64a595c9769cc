/*
 * Handles a click in the auto-commit dialog: it closes the activity's shared alertDialog, logs the
 * action, then moves on to the report through toReportActivity.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import cn.dalmevia.android.common.utils.MyLog;

class AutoCommitClickListener implements View.OnClickListener
{
    final ExamDetailActivity activity;

    AutoCommitClickListener(ExamDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
        MyLog.d("auto commit answer sheet");
        activity.toReportActivity();
    }
}
