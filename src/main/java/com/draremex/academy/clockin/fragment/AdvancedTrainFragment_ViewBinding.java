/*
 * Binds AdvancedTrainFragment's empty view, refresh layout and list from the inflated layout, and
 * clears them again on unbind. findRequiredViewAsType fails if an id is missing or the view has
 * another type.
 */
package com.draremex.academy.clockin.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;
import com.draremex.academy.view.EmptyView;

public class AdvancedTrainFragment_ViewBinding implements Unbinder {
  private AdvancedTrainFragment target;

  public AdvancedTrainFragment_ViewBinding(AdvancedTrainFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'emptyView'", EmptyView.class);
    target.pullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdvancedTrainFragment target = this.target;
    // A second unbind throws because the first one nulls target, which also lets the fragment's
    // views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.pullRefresh = null;
    target.recyclerView = null;
  }
}
