package com.draremex.academy.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.draremex.academy.base.BaseDialogFragment;
import com.draremex.academy.main.bean.DialogItemBean;
import com.draremex.academy.main.bean.HomeDialogPriorityManager;
import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * The home screen's prompt (slot 3 of the home dialog queue) telling a student who has a class in
 * the interactive classroom app to go there. The button opens that app, or its store page when it
 * is not installed; closing the dialog in any way frees slot 3.
 */
public class ToJJXTDiaolog extends BaseDialogFragment {
    private static final String JJXT_PACKAGE = "com.draremex.highendclass";
    private static final String JJXT_STORE_URL = "https://sj.qq.com/myapp/detail.htm?apkName=" + JJXT_PACKAGE;

    /**
     * @param clazzTypeName the class type the student has there
     * @param name          the student's name as the home screen shows it
     */
    public static ToJJXTDiaolog create(String clazzTypeName, String name) {
        ToJJXTDiaolog dialog = new ToJJXTDiaolog();
        Bundle bundle = new Bundle();
        bundle.putString("clazzTypeName", clazzTypeName);
        bundle.putString("name", name);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_to_jjxt;
    }

    @Override
    protected View getRootView() {
        View root = LayoutInflater.from(getActivity()).inflate(getLayoutId(), null);
        Bundle args = getArguments();
        String name = args == null ? "" : args.getString("name", "");
        String clazzTypeName = args == null ? "" : args.getString("clazzTypeName", "");
        ((TextView) root.findViewById(R.id.tv_content)).setText(getString(R.string.to_jjxt_content, name, clazzTypeName));
        root.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            gotoJjxt();
            dismissAllowingStateLoss();
        });
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    private void gotoJjxt() {
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(JJXT_PACKAGE);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(JJXT_STORE_URL));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        HomeDialogPriorityManager.getInstance().removeOut(DialogItemBean.JJXT_PRIORITY);
    }
}
