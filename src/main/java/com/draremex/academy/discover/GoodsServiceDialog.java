/*
 * Shows a caller-supplied RecyclerView adapter in a titleless dialog anchored to the bottom of the
 * screen, dimmed behind and closed with the close icon. setAdapter must be called before the
 * dialog is created, because onCreateDialog attaches the adapter only once. A later call has no
 * effect on a dialog that is already built. onStart then stretches the window to the full screen
 * width.
 */
package com.draremex.academy.discover;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.academy.utils.ScreenUtils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class GoodsServiceDialog extends DialogFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private RecyclerView.Adapter adapter;

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getContext();
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature must run before setContentView below, or the window rejects it.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setWindowAnimations(R.style.bottomDialogAnim);
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.x = 0;
            params.y = 0;
            params.dimAmount = 0.7f;
            window.setAttributes(params);
            // The transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        View view = View.inflate(context, R.layout.dialog_goods_service, null);
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The width is applied here, once the dialog is shown, using the screen width from
                // ScreenUtils; the height wraps the list.
                window.setLayout(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @OnClick(R.id.iv_close)
    void onCloseClick(View view) {
        dismiss();
    }

}
