/*
 * Connects OrderExamAreaFragment to its layout. Four views are looked up by id and stored in the
 * fragment, the area row gets a debouncing listener that calls onSelectArea, and the tip string is
 * read from resources. Binding must finish before the fragment's bindView reads these fields.
 */
package com.draremex.academy.order.apply;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderExamAreaFragment_ViewBinding implements Unbinder {
    private OrderExamAreaFragment target;

    private View selectAreaLayoutView;

    public OrderExamAreaFragment_ViewBinding(final OrderExamAreaFragment target, View source) {
        this.target = target;

        View view;
        target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.select_area_layout, "field 'selectAreaLayout' and method 'onSelectArea'");
        target.selectAreaLayout = view;
        selectAreaLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectArea(v);
            }
        });
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
        target.errorTipTv = Utils.findRequiredViewAsType(source, R.id.error_tip_tv, "field 'errorTipTv'", TextView.class);

        // The string is resolved through the source view's context, so it follows that context's
        // configuration, such as its locale.
        Resources res = source.getContext().getResources();
        target.orderSelectPlaceTips = res.getString(R.string.order_select_place_tips);
    }

    @Override
    public void unbind() {
        OrderExamAreaFragment target = this.target;
        // Throws if unbind is called again after the bindings were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.areaTv = null;
        target.selectAreaLayout = null;
        target.tipTv = null;
        target.errorTipTv = null;

        selectAreaLayoutView.setOnClickListener(null);
        selectAreaLayoutView = null;
    }
}
