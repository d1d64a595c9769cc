/*
 * Binds the text_view of a service row into GoodsServiceHolder.textView and clears that field
 * again on unbind. The lookup fails if the row layout lacks that id, and a second unbind throws
 * IllegalStateException.
 */
package com.draremex.academy.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class GoodsServiceAdapter$GoodsServiceHolder_ViewBinding implements Unbinder {
    private GoodsServiceAdapter.GoodsServiceHolder target;

    public GoodsServiceAdapter$GoodsServiceHolder_ViewBinding(GoodsServiceAdapter.GoodsServiceHolder target, View source) {
        this.target = target;
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    }

    public void unbind() {
        GoodsServiceAdapter.GoodsServiceHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling target first is what marks the binding as cleared for the check above.
            this.target = null;
            target.textView = null;
        }
    }
}
