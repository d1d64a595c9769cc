/*
 * Shows a guide popup at the top-right of the window, 240 dp wide and 44 dp below the top edge,
 * with content height and the topDialogAnim animation. Closing it stores a flag so the guide is
 * not marked as needed again.
 */
package com.draremex.academy.view.dialog;

import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.utils.DimentionUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoDlnaGuideDialog extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_video_dlna_guide;
    }

    @Override
    public int getAnimId() {
        return R.style.topDialogAnim;
    }

    @Override
    public void close() {
        super.close();
        SharedConfig.getInstance().setNeedShowVideoDlnaGuide(false);
    }

    @Override
    public void initWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // With TOP|RIGHT gravity, lp.y acts as an offset from the top edge, which pushes the popup
        // 44 dp down.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        lp.width = DimentionUtils.convertDpToPx(240);
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.y = DimentionUtils.convertDpToPx(44);
        window.setAttributes(lp);
    }
}
