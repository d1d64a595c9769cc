/*
 * Handles the small font choice in the popup menu: it closes the popup, saves "small" through the
 * activity's spUtils, then restyles the three option views with tvSmall first.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

class SmallFontClickListener implements View.OnClickListener
{
    final ExamDetailActivity activity;
    final PopupWindow popupWindow;
    final TextView tvSmall;
    final TextView tvMiddle;
    final TextView tvLarge;
    final boolean defaultSkin;

    SmallFontClickListener(ExamDetailActivity activity,PopupWindow popupWindow,TextView tvSmall,TextView tvMiddle,TextView tvLarge,boolean defaultSkin)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.tvSmall = tvSmall;
        this.tvMiddle = tvMiddle;
        this.tvLarge = tvLarge ;
        this.defaultSkin = defaultSkin;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        activity.spUtils.setFontSize("small");
        // All three font listeners call the same setSmallStyle method. Here tvSmall leads,
        // followed by tvMiddle and tvLarge, along with the stored defaultSkin flag.
        activity.setSmallStyle(tvSmall, tvMiddle, tvLarge, defaultSkin);
    }
}
