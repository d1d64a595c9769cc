/*
 * Gives a dialog fragment one loading dialog, built on first use and then reused for later shows
 * and dismisses. The dialog is inflated from the loading layout and given the loading style.
 */
package com.draremex.academy.base;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.R;

public abstract class AbsDialogFragment extends DialogFragment {
    private Dialog mLoadingDialog;

    public void showProgressDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = createLoadingDialog();
        }
        mLoadingDialog.show();
        VdsAgent.showDialog(mLoadingDialog);
    }

    public void closeProgressDialog() {
        // Dismisses only when the dialog exists, is on screen and the fragment is still attached;
        // in any other case the call does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()&& isAdded()) {
            mLoadingDialog.dismiss();
        }
    }

    public Dialog createLoadingDialog() {
        // Needs the fragment attached so getContext() returns a context; inflating with a null
        // parent means the root's layout parameters are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null);
        Dialog loadingDialog = new Dialog(getContext(), R.style.loading_dialog);
        loadingDialog.setContentView(view);
        return loadingDialog;
    }
}
