/*
 * Shows a centered, full-width dialog for cancelling a follow and forwards its two buttons to an
 * OnSureClick callback. The caller sets the callback with setOnSureClick. onCreate inflates the
 * layout, sizes the window and then wires the buttons in initView, so a click reaches whichever
 * callback is set when it happens.
 */
package com.draremex.academy.me.info.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.growingio.android.sdk.autoburry.VdsAgent;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CancelFollowDialog extends Dialog {
    private View tvCancel;
    private View tvSure;
    /**
     * May stay null; the buttons then do nothing beyond the VdsAgent call.
     */
    private OnSureClick mOnSureClick;

    public interface OnSureClick {
        void onCancel();
        void onSure();
    }

    public CancelFollowDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public void setOnSureClick(OnSureClick onSureClick) {
        this.mOnSureClick = onSureClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_follow);
        try {
            // Outside touches no longer cancel the dialog, and neither button dismisses it, so
            // closing is left to the callback or the back key.
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            // An exception while sizing the window or finding the buttons is printed and
            // swallowed; if it comes before initView, the dialog shows without working buttons.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        tvCancel = findViewById(R.id.tvCancel);
        tvSure = findViewById(R.id.tvSure);
        tvCancel.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mOnSureClick != null) {
                mOnSureClick.onCancel();
            }
        });
        tvSure.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (mOnSureClick != null) {
                mOnSureClick.onSure();
            }
        });
    }
}
