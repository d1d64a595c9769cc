/*
 * Connects ListLiveFragment's RecyclerView field to the R.id.rv view in the given root and clears
 * it again on unbind, leaving the rest to the base binding.
 */
package com.draremex.academy.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;

import unnamed.R;

public class ListLiveFragment_ViewBinding extends BaseAppFragment_ViewBinding {
    private ListLiveFragment target;

    public ListLiveFragment_ViewBinding(ListLiveFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ListLiveFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRv = null;

        super.unbind();
    }
}
