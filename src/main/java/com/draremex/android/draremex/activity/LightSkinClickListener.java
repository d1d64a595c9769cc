/*
 * Handles the light skin choice in the popup menu: it dismisses the popup, then calls the
 * activity's changeSkin with true, while DarkSkinClickListener passes false.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.PopupWindow;

class LightSkinClickListener implements View.OnClickListener
{
    final ExamDetailActivity activity;
    final PopupWindow popupWindow;

    LightSkinClickListener(ExamDetailActivity activity,PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        activity.changeSkin(true);
    }
}
