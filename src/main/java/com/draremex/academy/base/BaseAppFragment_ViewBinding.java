/*
 * Fills the error, empty-state and pull-to-refresh fields of a BaseAppFragment from its root view
 * by id, and clears them on unbind. BaseFragment keeps the returned Unbinder and calls unbind in
 * onDestroyView. A missing view leaves its field null.
 */
package com.draremex.academy.base;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.NetErrorView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseAppFragment_ViewBinding implements Unbinder {
  private BaseAppFragment target;

  public BaseAppFragment_ViewBinding(BaseAppFragment target, View source) {
    this.target = target;

    target.netError = Utils.findOptionalViewAsType(source, R.id.net_error, "field 'netError'", NetErrorView.class);
    target.noData = Utils.findOptionalViewAsType(source, R.id.no_data, "field 'noData'", EmptyView.class);
    target.pullRefresh = Utils.findOptionalViewAsType(source, R.id.pull_refresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseAppFragment target = this.target;
    // Throws on a repeat unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.netError = null;
    target.noData = null;
    target.pullRefresh = null;
  }
}
