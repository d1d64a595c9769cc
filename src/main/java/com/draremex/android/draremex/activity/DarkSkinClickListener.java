/*
 * Handles the dark skin choice in the popup menu: it dismisses the popup first, then calls
 * changeSkin with false, while LightSkinClickListener passes true.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.PopupWindow;

class DarkSkinClickListener implements View.OnClickListener
{
    final ExamDetailActivity activity;
    final PopupWindow popupWindow;

    DarkSkinClickListener(ExamDetailActivity activity,PopupWindow popupWindow)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        activity.changeSkin(false);
    }
}
