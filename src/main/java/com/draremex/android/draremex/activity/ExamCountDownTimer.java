/*
 * Drives the exam countdown for ExamDetailActivity: each tick stores the remaining milliseconds in
 * currentNumberTime and shows them, formatted, as the toolbar title.
 */
package com.draremex.android.draremex.activity;

import android.os.CountDownTimer;

import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.utils.TimeUtils;

class ExamCountDownTimer extends CountDownTimer
{
    final ExamDetailActivity activity;

    ExamCountDownTimer(ExamDetailActivity activity,long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l)
    {
        activity.currentNumberTime = l;
        activity.tb.setTitle(TimeUtils.formatTime(l));
    }

    @Override
    public void onFinish()
    {
        MyLog.d("Q_M:onFinish");
        activity.countIsFinish = true;
        // countIsFinish is set even while the activity is closing, but the auto-commit dialog
        // appears only when it is not finishing.
        if(!activity.isFinishing()){
            activity.showAutoCommitDialog();
        }
    }
}
