/*
 * Handles the middle font choice in the popup menu: it closes the popup, saves "middle" through
 * the activity's spUtils, then restyles the three option views with tvMiddle first.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

class MiddleFontClickListener implements View.OnClickListener
{
    final ExamDetailActivity activity;
    final PopupWindow popupWindow;
    final TextView tvMiddle;
    final TextView tvSmall;
    final TextView tvLarge;
    final boolean defaultSkin;

    MiddleFontClickListener(ExamDetailActivity activity,PopupWindow popupWindow,TextView tvMiddle,TextView tvSmall,TextView tvLarge,boolean defaultSkin)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.tvMiddle = tvMiddle;
        this.tvSmall = tvSmall;
        this.tvLarge = tvLarge;
        this.defaultSkin = defaultSkin;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        activity.spUtils.setFontSize("middle");
        // Here tvMiddle leads, followed by tvSmall and tvLarge, and the defaultSkin captured at
        // construction is passed through unchanged.
        activity.setSmallStyle(tvMiddle, tvSmall, tvLarge, defaultSkin);
    }
}
