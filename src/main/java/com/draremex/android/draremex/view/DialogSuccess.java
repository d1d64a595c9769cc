/*
 * An AlertDialog that replaces its content with the dialog_exam_down_success layout in onCreate,
 * which runs when the dialog is first shown; it sets no text or buttons, so callers only construct
 * and show it.
 */
package com.draremex.android.draremex.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 显示成功对话框
 */
public class DialogSuccess extends AlertDialog {
    public DialogSuccess(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogSuccess(Context context) {
        super(context);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置content
        setContentView(R.layout.dialog_exam_down_success);
    }
}
