/*
 * Handles a dialog button that closes the activity's shared alertDialog before asking the activity
 * to run its computerAnalyze step.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

class ComputerAnalyzeClickListener implements View.OnClickListener
{
    final ExamDetailActivity activity;

    ComputerAnalyzeClickListener(ExamDetailActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
        activity.computerAnalyze();
    }
}
