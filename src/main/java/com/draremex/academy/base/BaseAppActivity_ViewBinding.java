/*
 * Looks up the header, network-error view, empty view and pull-to-refresh layout of a
 * BaseAppActivity by resource id, stores them in its fields, and nulls them again on unbind. Each
 * lookup is optional, so a layout without one of these views leaves that field null instead of
 * failing.
 */
package com.draremex.academy.base;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.EmptyView;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.NetErrorView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseAppActivity_ViewBinding implements Unbinder {
  private BaseAppActivity target;

  public BaseAppActivity_ViewBinding(BaseAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseAppActivity_ViewBinding(BaseAppActivity target, View source) {
    this.target = target;

    target.header = Utils.findOptionalViewAsType(source, R.id.header, "field 'header'", Header.class);
    target.netError = Utils.findOptionalViewAsType(source, R.id.net_error, "field 'netError'", NetErrorView.class);
    target.noData = Utils.findOptionalViewAsType(source, R.id.no_data, "field 'noData'", EmptyView.class);
    target.pullRefresh = Utils.findOptionalViewAsType(source, R.id.pull_refresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseAppActivity target = this.target;
    // A second unbind call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.netError = null;
    target.noData = null;
    target.pullRefresh = null;
  }
}
