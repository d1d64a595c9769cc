/*
 * Builds a full-width, centered dialog that cannot be cancelled and shows an icon and a message
 * line in the public dialog style. The Builder collects an optional message and drawable id.
 * create() then sets the window attributes, sets the content layout and fills the two views.
 * Values left unset keep whatever the layout defines.
 */
package com.draremex.academy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.academy.utils.StringUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CheckCodeDialog extends Dialog {
    
    public CheckCodeDialog(Context context) {
        this(context, R.style.public_dialog_style);
    }
    
    
    public CheckCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    
    protected CheckCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    
    public static class Builder {
        private Context context;
        private String tips;
        private int drawableId;
        
        
        public Builder(Context context) {
            this.context = context;
        }
        
        public Builder setTips(String tips) {
            this.tips = tips;
            return this;
        }
        
        /**
         * The value is a drawable resource id for the icon; 0 keeps the layout's image.
         */
        public Builder setLoadingView(int loadingView) {
            this.drawableId = loadingView;
            return this;
        }
        
        
        public CheckCodeDialog create() {
            final CheckCodeDialog dialog = new CheckCodeDialog(context);
            // Keeps the soft keyboard hidden whenever this window takes focus.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);

            // Neither the back key nor a touch outside closes it, so the caller must dismiss it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_check_exchangecode);
            // These lookups work here because setContentView has just run on the dialog.
            TextView tv = (TextView) dialog.findViewById(R.id.tv_activate_message);
            ImageView iconView = (ImageView) dialog.findViewById(R.id.iv_activate_message_icon);
            if (drawableId != 0) {
                iconView.setImageResource(drawableId);
            }
            // A null or empty tip leaves the layout's default message in place.
            if (!StringUtils.isEmpty(tips)) {
                tv.setText(tips);
            }

            return dialog;
        }
        
    }
    
}
