/*
 * Connects the payment dialog's five views to its fields and its two clickable views to closeImage
 * and helpTv, and later clears those links. The one-argument constructor binds against the
 * dialog's decor view, while the two-argument one accepts any root. The clickable views are kept
 * in fields so unbind can remove their listeners, and the three display-only views are only
 * assigned.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class EasyPayResultDialog_ViewBinding implements Unbinder {
    private EasyPayResultDialog target;

    private View closeIvView;
    private View helpTvView;

    public EasyPayResultDialog_ViewBinding(EasyPayResultDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public EasyPayResultDialog_ViewBinding(final EasyPayResultDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'closeImage'");
        target.closeIv = Utils.castView(view, R.id.close_iv, "field 'closeIv'", ImageView.class);
        closeIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.closeImage(clickedView);
            }
        });
        // Views without a click handler are looked up and cast in one step; a missing id or a view
        // of the wrong class throws with the given description.
        target.payUrlIv = Utils.findRequiredViewAsType(source, R.id.pay_url_iv, "field 'payUrlIv'", ImageView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.help_tv, "field 'helpTv' and method 'helpTv'");
        // helpTv names both a field and a method on the target: the field receives the TextView,
        // and the listener below calls the method.
        target.helpTv = Utils.castView(view, R.id.help_tv, "field 'helpTv'", TextView.class);
        helpTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.helpTv(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        EasyPayResultDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call throw before it touches the fields that are
        // already null.
        this.target = null;

        target.closeIv = null;
        target.payUrlIv = null;
        target.priceTv = null;
        target.hintTv = null;
        target.helpTv = null;

        // With the listeners removed, the views no longer hold the dialog through the anonymous
        // click classes.
        closeIvView.setOnClickListener(null);
        closeIvView = null;
        helpTvView.setOnClickListener(null);
        helpTvView = null;
    }
}
