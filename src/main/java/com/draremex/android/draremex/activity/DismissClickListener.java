/*
 * Closes the shared alert dialog of ExamDetailActivity when its view is clicked, leaving the
 * timer, pager and records of the exam untouched.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

class DismissClickListener implements View.OnClickListener {
    final ExamDetailActivity examDetailActivity;

    DismissClickListener(ExamDetailActivity examDetailActivity) {
        this.examDetailActivity = examDetailActivity;
        Class<Hack> c = Hack.class;
    }

    @Override
    public void onClick(View v) {
        examDetailActivity.alertDialog.dismiss();
    }
}
