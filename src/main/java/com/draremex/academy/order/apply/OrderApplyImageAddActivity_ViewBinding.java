/*
 * Extends the base binding for OrderApplyImageAddActivity. The superclass first binds the shared
 * optional views, then this binds the image container, the bottom layout and the confirm text,
 * whose debounced clicks call the no-argument onViewClicked. unbind clears these fields and the
 * listener, then hands off to the base unbind.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderApplyImageAddActivity_ViewBinding extends OrderApplyBaseActivity_ViewBinding {
    private OrderApplyImageAddActivity target;

    private View txtOkView;

    public OrderApplyImageAddActivity_ViewBinding(OrderApplyImageAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderApplyImageAddActivity_ViewBinding(final OrderApplyImageAddActivity target, View source) {
        // The base binding runs first, so the inherited header is set before initViews uses it.
        super(target, source);

        // This class keeps its own target field alongside the base one, so each unbind clears only
        // its own fields.
        this.target = target;

        target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", FrameLayout.class);

        View txtOkView = Utils.findRequiredView(source, R.id.txt_ok, "field 'txtOk' and method 'onViewClicked'");
        target.txtOk = Utils.castView(txtOkView, R.id.txt_ok, "field 'txtOk'", TextView.class);
        this.txtOkView = txtOkView;
        txtOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The no-argument onViewClicked is called because the screen has one clickable
                // view.
                target.onViewClicked();
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderApplyImageAddActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.layoutImage = null;
        target.txtOk = null;
        target.layoutBottom = null;

        txtOkView.setOnClickListener(null);
        txtOkView = null;

        // Called last, after this class's listener is removed. The base unbind then clears the
        // inherited fields, and it throws if they were already cleared.
        super.unbind();
    }
}
