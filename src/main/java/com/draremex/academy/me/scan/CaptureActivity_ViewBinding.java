/*
 * Wires CaptureActivity's back view to onBackClick as a ButterKnife binding and removes the wiring
 * on unbind. The one-argument constructor binds against the window's decor view. The listener is a
 * debouncing one, so it filters out rapid repeat taps.
 */
package com.draremex.academy.me.scan;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public final class CaptureActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private CaptureActivity target;
    private View view7f0b006c;

    public CaptureActivity_ViewBinding(CaptureActivity captureActivity) {
        this(captureActivity, captureActivity.getWindow().getDecorView());
    }

    public CaptureActivity_ViewBinding(final CaptureActivity captureActivity, View view) {
        super(captureActivity, view);
        this.target = captureActivity;
        // findRequiredView throws if the view tree has no R.id.back, and its message mentions
        // onBackClick.
        View findRequiredView = Utils.findRequiredView(view, R.id.back, "method 'onBackClick'");
        this.view7f0b006c = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                captureActivity.onBackClick(view);
            }
        });
    }

    public void unbind() {
        // A second unbind throws IllegalStateException. The first one removes the click listener
        // and drops both references before the base class unbinds.
        if (this.target != null) {
            this.target = null;
            this.view7f0b006c.setOnClickListener(null);
            this.view7f0b006c = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
