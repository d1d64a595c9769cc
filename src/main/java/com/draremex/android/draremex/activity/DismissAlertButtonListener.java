/*
 * Closes the activity's shared alertDialog on click, so that field must already hold a dialog when
 * the click arrives.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

class DismissAlertButtonListener implements View.OnClickListener
{
    final ExamDetailActivity activity;

    DismissAlertButtonListener(ExamDetailActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
    }
}
