/*
 * Wires GoodsServiceDialog to its inflated view. It stores the recycler_view into the dialog's
 * field and routes clicks on iv_close to onCloseClick through a debouncing listener. unbind
 * releases the field, the click listener and the held view, and calling it twice throws
 * IllegalStateException.
 */
package com.draremex.academy.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class GoodsServiceDialog_ViewBinding implements Unbinder {
    private GoodsServiceDialog target;
    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View viewIvClose;

    public GoodsServiceDialog_ViewBinding(final GoodsServiceDialog target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View ivClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        this.viewIvClose = ivClose;
        ivClose.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onCloseClick(clicked);
            }
        });
    }

    public void unbind() {
        GoodsServiceDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
            this.viewIvClose.setOnClickListener(null);
            this.viewIvClose = null;
        }
    }
}
