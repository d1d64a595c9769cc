/*
 * Wires the promotional dialog's views to its fields and click handlers, and can later undo that
 * wiring. The one-argument constructor searches the dialog's decor view, and the two-argument one
 * searches any given root. Both look up close_iv, bg_image and into_image, and route clicks to
 * closeImage and intoImage. The clickable views are kept in fields so unbind can detach their
 * listeners.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class Double11ActivityDialog_ViewBinding implements Unbinder {
    private Double11ActivityDialog target;

    private View closeIvView;
    private View intoImageView;

    public Double11ActivityDialog_ViewBinding(Double11ActivityDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public Double11ActivityDialog_ViewBinding(final Double11ActivityDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is absent from the layout, so a
        // renamed id fails at bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'closeImage'");
        target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
        closeIvView = view;
        // The debouncing listener ignores clicks that arrive before its re-enable runs on the main
        // thread, so a quick double tap runs closeImage once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeImage(clickedView);
            }
        });
        target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.into_image, "method 'intoImage'");
        intoImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.intoImage(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        Double11ActivityDialog target = this.target;
        // A second unbind is treated as an error instead of silently clearing fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeIv = null;
        target.bgImage = null;

        closeIvView.setOnClickListener(null);
        closeIvView = null;
        intoImageView.setOnClickListener(null);
        intoImageView = null;
    }
}
