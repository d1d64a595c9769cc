/*
 * An AlertDialog with a message line and cancel and confirm buttons taken from the dialog_confirm
 * layout. Every constructor runs init, which inflates the layout, binds the annotated fields
 * through ButterKnife and sets the view as the dialog's content. Either button dismisses the
 * dialog and then calls the matching CustomDialogListener method, if one is set.
 */
package com.draremex.android.draremex.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 自定义AlertDialog
 */
public class CustomAlertDialog extends AlertDialog {

    private AlertDialog.Builder builder;

    @Bind(R.id.tv_dialog_message)
    TextView tvDialogMessage;
    @Bind(R.id.tv_dialog_cancel)
    TextView tvDialogCancel;
    @Bind(R.id.tv_dialog_confirm)
    TextView tvDialogConfirm;
    @Bind(R.id.ll_dialog_bottom_box)
    LinearLayout llDialogBottomBox;
    private CustomDialogListener customDialogListener;

    /**
     * Returns this so the listener can be set in the same expression that creates the dialog.
     */
    public CustomAlertDialog setCustomDialogListener(CustomDialogListener customDialogListener) {
        this.customDialogListener = customDialogListener;
        return this;
    }

    public CustomAlertDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_confirm, null);
        // Binding uses the inflated view as the source, so the fields point into the view passed
        // to setView below.
        ButterKnife.bind(this, view);
        //定义显示实体内容区域
        builder = new AlertDialog.Builder(getContext()).setView(view);
        setView(view);
    }

    protected CustomAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    protected CustomAlertDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    @OnClick(R.id.tv_dialog_cancel)
    public void tv_dialog_cancel(View view) {
        // The dialog is dismissed before the callback, so it closes even when no listener is set.
        dismiss();
        if (customDialogListener != null)
            customDialogListener.onCancel(view);
    }

    @OnClick(R.id.tv_dialog_confirm)
    public void tv_dialog_confirm(View view) {
        dismiss();
        if (customDialogListener != null)
            customDialogListener.onConfirm(view);
    }

    //自定义接口
    public interface CustomDialogListener {
        void onCancel(View v);

        void onConfirm(View v);
    }
}
