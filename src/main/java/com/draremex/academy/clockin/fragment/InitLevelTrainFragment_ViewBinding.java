/*
 * Butter Knife binder for InitLevelTrainFragment: the constructor looks up the three @BindView
 * fields in the inflated view, failing with the field name if a view is missing or of the wrong
 * type, and unbind sets them back to null.
 */
package com.draremex.academy.clockin.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;
import com.draremex.academy.view.EmptyView;

public class InitLevelTrainFragment_ViewBinding implements Unbinder {
    private InitLevelTrainFragment target;

    public InitLevelTrainFragment_ViewBinding(InitLevelTrainFragment target, View source) {
        this.target = target;

        target.emptyView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'emptyView'", EmptyView.class);
        target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InitLevelTrainFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyView = null;
        target.pullRefresh = null;
        target.recyclerView = null;
    }
}
