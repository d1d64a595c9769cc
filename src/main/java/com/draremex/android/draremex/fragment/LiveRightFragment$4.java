package com.draremex.android.draremex.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button: only dismisses the dialog.
 */
class LiveRightFragment$4 implements View.OnClickListener {
    final LiveRightFragment fragment;
    final Dialog dialog;

    LiveRightFragment$4(LiveRightFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
