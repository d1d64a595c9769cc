/*
 * Handles the large font choice in the popup menu: it closes the popup, saves "large" through the
 * activity's spUtils, then passes the three option views to setSmallStyle with tvLarge first.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

class LargeFontClickListener implements View.OnClickListener
{
    final ExamDetailActivity activity;
    final PopupWindow popupWindow;
    final TextView tvLarge;
    final TextView tvMiddle;
    final TextView tvSmall;
    final boolean defaultSkin;

    LargeFontClickListener(ExamDetailActivity activity,PopupWindow popupWindow,TextView tvLarge,TextView tvMiddle,TextView tvSmall,boolean defaultSkin)
    {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.tvLarge = tvLarge;
        this.tvMiddle = tvMiddle;
        this.tvSmall = tvSmall;
        this.defaultSkin = defaultSkin;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        activity.spUtils.setFontSize("large");
        // Each font listener puts its own option view first in this call and passes on the
        // defaultSkin flag it was built with.
        activity.setSmallStyle(tvLarge, tvMiddle, tvSmall, defaultSkin);
    }
}
