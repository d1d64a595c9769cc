/*
 * Finds InfoFragment's four views in the inflated root by id and assigns them to its fields.
 * unbind nulls them and the target, and a repeated unbind throws IllegalStateException.
 */
package com.draremex.academy.discover.view.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class InfoFragment_ViewBinding implements Unbinder {
    private InfoFragment target;

    public InfoFragment_ViewBinding(InfoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source, and the AsType form also fails when
        // the view has the wrong class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_info, "field 'mRecyclerView'", RecyclerView.class);
        target.mRootEmptyView = Utils.findRequiredView(source, R.id.rl_author_empty, "field 'mRootEmptyView'");
        target.mEmptyView = Utils.findRequiredView(source, R.id.nsv_empty_view, "field 'mEmptyView'");
        target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_author_empty_msg, "field 'mTvErrorMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        InfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRootEmptyView = null;
        target.mEmptyView = null;
        target.mTvErrorMsg = null;
    }
}
