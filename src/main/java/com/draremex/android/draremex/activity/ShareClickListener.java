/*
 * Handles the share choice in the popup menu: it dismisses the popup before asking the activity to
 * show its share dialog, so the popup is gone before the dialog opens.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.PopupWindow;

class ShareClickListener implements View.OnClickListener
{
    final ExamDetailActivity activity;
    final PopupWindow popupWindow;

    ShareClickListener(ExamDetailActivity activity,PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        activity.showShareDialog();
    }
}
