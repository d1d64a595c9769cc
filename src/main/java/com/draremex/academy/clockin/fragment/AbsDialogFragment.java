/*
 * Shows and hides a loading dialog on top of a dialog fragment. showProgressDialog builds the
 * dialog on first use through createLoadingDialog and reuses that one instance afterwards, and
 * closeProgressDialog dismisses it only when it is showing, so calling close before show, or
 * twice, does nothing.
 */
package com.draremex.academy.clockin.fragment;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.clockin.R;

public abstract class AbsDialogFragment extends DialogFragment {
    private Dialog mLoadingDialog;

    /**
     * 显示请求加载框
     */
    public void showProgressDialog() {
        if (mLoadingDialog == null) {
            // The dialog is built lazily because createLoadingDialog needs getContext, which is
            // only available once the fragment is attached.
            mLoadingDialog = createLoadingDialog();
        }
        mLoadingDialog.show();
        VdsAgent.showDialog(mLoadingDialog);
    }

    /**
     * 关闭请求加载框
     */
    public void closeProgressDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Public and non-final, so a subclass can return its own loading dialog; the default inflates
     * dialog_loading into a Dialog themed with loading_dialog.
     */
    public Dialog createLoadingDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        Dialog dialog = new Dialog(getContext(), R.style.loading_dialog);
        dialog.setContentView(view);
        return dialog;
    }
}
