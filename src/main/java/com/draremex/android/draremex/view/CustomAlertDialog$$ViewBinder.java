/*
 * Wires CustomAlertDialog's annotated fields to views in the dialog_confirm layout. bind looks up
 * each id in source, casts the view to the field's type and stores it in target. The cancel and
 * confirm views also get DebouncingOnClickListeners that call target.tv_dialog_cancel and
 * target.tv_dialog_confirm. unbind clears the four fields.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Butter Knife 代码注入
 */
public class CustomAlertDialog$$ViewBinder<T extends CustomAlertDialog> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and its message names the
        // field and method given in this string.
        view = finder.findRequiredView(source, R.id.tv_dialog_message, "field 'tvDialogMessage'");

        target.tvDialogMessage = finder.castView(view, R.id.tv_dialog_message, "field 'tvDialogMessage'");
        view = finder.findRequiredView(source, R.id.tv_dialog_cancel, "field 'tvDialogCancel' and method 'tv_dialog_cancel'");
        target.tvDialogCancel = finder.castView(view, R.id.tv_dialog_cancel, "field 'tvDialogCancel'");
        // Butter Knife's debouncing listener drops a second click that arrives before the first
        // has been handled, so a double tap calls the dialog method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.tv_dialog_cancel(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_dialog_confirm, "field 'tvDialogConfirm' and method 'tv_dialog_confirm'");

        target.tvDialogConfirm = finder.castView(view, R.id.tv_dialog_confirm, "field 'tvDialogConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.tv_dialog_confirm(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_dialog_bottom_box, "field 'llDialogBottomBox'");

        target.llDialogBottomBox = finder.castView(view, R.id.ll_dialog_bottom_box, "field 'llDialogBottomBox'");
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {

        target.tvDialogMessage = null;
        target.tvDialogCancel = null;
        target.tvDialogConfirm = null;
        target.llDialogBottomBox = null;
    }
}
