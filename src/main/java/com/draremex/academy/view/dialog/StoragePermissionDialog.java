/*
 * Shows a centered notice about storage permission that cannot be cancelled and closes only
 * through its OK or close view.
 */
package com.draremex.academy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.academy.utils.DimentionUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class StoragePermissionDialog extends Dialog {

    public StoragePermissionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = View.inflate(getContext(), R.layout.dialog_storage_permission, null);
        ButterKnife.bind(this, root);
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The window attributes are applied in onStart, after the content is set, so they are
        // applied again each time the dialog starts. The 270 dp width is converted to pixels.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.7f;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(DimentionUtils.convertDpToPx(270), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Back presses and taps outside the dialog are ignored, which leaves viewClose as the only
        // way to close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Both ids share one handler, and it only dismisses the dialog.
     */
    @OnClick({R.id.tv_ok, R.id.iv_close})
    void viewClose(View v) {
        dismiss();
    }
}
