package com.draremex.android.draremex.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Confirm button: also only dismisses the dialog; no selection is applied.
 */
class LiveRightFragment$5 implements View.OnClickListener {
    final LiveRightFragment fragment;
    final Dialog dialog;

    LiveRightFragment$5(LiveRightFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
