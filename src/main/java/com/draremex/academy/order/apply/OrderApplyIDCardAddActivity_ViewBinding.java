/*
 * Binds the ID-card screen's views onto OrderApplyIDCardAddActivity and routes clicks on the
 * confirm text and the face and back layouts to its onViewClicked. The three clickable views are
 * also kept in fields so unbind can detach their listeners. unbind may run only once: it nulls
 * every bound field and throws on a second call.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.Header;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderApplyIDCardAddActivity_ViewBinding implements Unbinder {
    private OrderApplyIDCardAddActivity target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View txtOkView;
    private View layoutFaceView;
    private View layoutBackView;

    public OrderApplyIDCardAddActivity_ViewBinding(OrderApplyIDCardAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderApplyIDCardAddActivity_ViewBinding(final OrderApplyIDCardAddActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing from the layout. The header is the only
        // optional lookup, so it alone may end up null.
        target.imvFace = Utils.findRequiredViewAsType(source, R.id.imv_face, "field 'imvFace'", ImageView.class);
        target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);

        View txtOkView = Utils.findRequiredView(source, R.id.txt_ok, "field 'txtOk' and method 'onViewClicked'");
        target.txtOk = Utils.castView(txtOkView, R.id.txt_ok, "field 'txtOk'", TextView.class);
        this.txtOkView = txtOkView;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap on confirm does not start two uploads.
        txtOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view on, because all three clickable views share
                // onViewClicked, which branches on the view's id.
                target.onViewClicked(v);
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);

        View layoutFaceView = Utils.findRequiredView(source, R.id.layout_face, "field 'layoutFace' and method 'onViewClicked'");
        target.layoutFace = Utils.castView(layoutFaceView, R.id.layout_face, "field 'layoutFace'", FrameLayout.class);
        this.layoutFaceView = layoutFaceView;
        layoutFaceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View layoutBackView = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
        target.layoutBack = Utils.castView(layoutBackView, R.id.layout_back, "field 'layoutBack'", FrameLayout.class);
        this.layoutBackView = layoutBackView;
        layoutBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.header = Utils.findOptionalViewAsType(source, R.id.header, "field 'header'", Header.class);
    }

    @Override
    public void unbind() {
        OrderApplyIDCardAddActivity target = this.target;
        // The target is copied and the field nulled first, so a second unbind throws
        // IllegalStateException.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imvFace = null;
        target.imvBack = null;
        target.txtOk = null;
        target.layoutBottom = null;
        target.layoutFace = null;
        target.layoutBack = null;
        target.header = null;

        // Removing the listeners stops clicks from reaching an activity whose view fields are now
        // null.
        txtOkView.setOnClickListener(null);
        txtOkView = null;
        layoutFaceView.setOnClickListener(null);
        layoutFaceView = null;
        layoutBackView.setOnClickListener(null);
        layoutBackView = null;
    }
}
