/*
 * Binds the activity's web view field and its back control, on top of the title activity binding.
 * The one-argument constructor binds against the window's decor view. The two-argument one binds
 * the base first, then looks up web_view and back and sends back clicks to the activity's back
 * method. unbind clears both, detaches the click listener and then unbinds the base, and it fails
 * if called twice.
 */
package com.draremex.academy.main;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.academy.view.custom.CustomWebView;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class WebNoTitleActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private WebNoTitleActivity target;

    private View backView;

    @UiThread
    public WebNoTitleActivity_ViewBinding(WebNoTitleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebNoTitleActivity_ViewBinding(final WebNoTitleActivity target, View source) {
        super(target, source);

        this.target = target;
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", CustomWebView.class);
        View v;
        backView = v = Utils.findRequiredView(source, R.id.back, "method 'back'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches back only once.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.back(p1);
            }
        });
    }

    @Override

    public void unbind() {

        WebNoTitleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        // The listener holds the activity through target, so it is detached before the view
        // reference is dropped.
        backView.setOnClickListener(null);
        backView = null;
        super.unbind();
    }
}
