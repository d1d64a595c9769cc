/*
 * Connects PayHintDialog to its inflated layout. Four views are looked up by id and checked type,
 * and the bottom button and close icon both route taps to onButtonClick, which tells them apart by
 * view id. unbind() nulls the fields, detaches both listeners and throws if it is called a second
 * time.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Holds the target and both clickable views so that unbind can detach their listeners later.
 */
public class PayHintDialog_ViewBinding implements Unbinder {
    private PayHintDialog target;

    private View bomButtonView;
    private View closeView;

    public PayHintDialog_ViewBinding(PayHintDialog target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_page_num = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tv_page_num'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.rc_content = Utils.findRequiredViewAsType(source, R.id.rc_content, "field 'rc_content'", RecyclerView.class);
        // The bottom button is looked up once and then used both as a typed field and as a click
        // source.
        View view = Utils.findRequiredView(source, R.id.tv_bom_button, "field 'tv_bom_button' and method 'onButtonClick'");
        target.tv_bom_button = Utils.castView(view, R.id.tv_bom_button, "field 'tv_bom_button'", TextView.class);
        bomButtonView = view;
        // The debouncing listener filters out rapid repeated taps before calling onButtonClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        // The close icon gets only a click listener and is not stored in any field of the dialog.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onButtonClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PayHintDialog target = this.target;
        // A null target means unbind already ran, so a second call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_page_num = null;
        target.tv_content = null;
        target.rc_content = null;
        target.tv_bom_button = null;

        bomButtonView.setOnClickListener(null);
        bomButtonView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
