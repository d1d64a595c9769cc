/*
 * Wires the PDF viewer's views for ButterKnife. bind first lets the parent binder handle its own
 * fields, then looks up the slide container and the read button by id and stores both on the
 * activity. It also routes taps on the button to iv_read_ppt. unbind clears the same two fields
 * after the parent has cleared its own.
 */
package com.draremex.android.draremex.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class PdfViewerActivity$$ViewBinder<T extends com.draremex.android.draremex.activity.PdfViewerActivity> extends BaseTitleActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.fl_ppt_box, "field 'flPptBox'");
        target.flPptBox = (FrameLayout) finder.castView(view, R.id.fl_ppt_box, "field 'flPptBox'");
        view = (View) finder.findRequiredView(source, R.id.iv_read_ppt, "field 'ivReadPpt' and method 'iv_read_ppt'");
        target.ivReadPpt = (ImageView) finder.castView(view, R.id.iv_read_ppt, "field 'ivReadPpt'");
        // ButterKnife's debouncing wrapper ignores a second tap that arrives before the first has
        // been handled, so iv_read_ppt runs once per quick burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iv_read_ppt(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.flPptBox = null;
        target.ivReadPpt = null;
    }
}
