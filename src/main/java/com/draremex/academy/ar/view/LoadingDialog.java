/*
 * Builds a full-width, centred loading dialog showing dialog_loading that back presses and outside
 * touches cannot dismiss. Builder stores a theme and a transparent-background flag, and create()
 * reads them, so its setters must be called before create().
 */
package com.draremex.academy.ar.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.draremex.academy.ar.R;

public final class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        this(context, R.style.public_dialog_style);
    }

    private LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public LoadingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public static class Builder {
        private int style = R.style.public_dialog_style;
        //是否背景为透明
        private boolean isBgTransparent = true;

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The themed constructors are private, so this is how a dialog gets the Builder's style;
         * the public three-argument constructor skips all of this setup.
         */
        public LoadingDialog create() {
            final LoadingDialog loadingDialog = new LoadingDialog(context, style);
            Window window = loadingDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            window.setAttributes(lp);

            if (this.isBgTransparent) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // A dim amount of 0 leaves the screen behind the dialog undarkened.
            window.setDimAmount(0.0f);

            // Both cancel routes are off, so the code that showed the dialog must dismiss it.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setContentView(R.layout.dialog_loading);
            return loadingDialog;
        }

        public Builder setBgTransparent(boolean bgTransparent) {
            isBgTransparent = bgTransparent;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }
    }
}
