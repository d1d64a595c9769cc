/*
 * Resolves the header, error, empty-state and pull-to-refresh views of a BaseAppPermissionActivity
 * by id into its fields, and nulls them on unbind. The one-argument constructor searches the
 * window's decor view, so it finds these views only after the content view has been set. Each
 * lookup is optional and leaves the field null when the id is absent.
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

public class BaseAppPermissionActivity_ViewBinding implements Unbinder {
  private BaseAppPermissionActivity target;

  public BaseAppPermissionActivity_ViewBinding(BaseAppPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseAppPermissionActivity_ViewBinding(BaseAppPermissionActivity target, View source) {
    this.target = target;

    target.header = Utils.findOptionalViewAsType(source, R.id.header, "field 'header'", Header.class);
    target.netError = Utils.findOptionalViewAsType(source, R.id.net_error, "field 'netError'", NetErrorView.class);
    target.noData = Utils.findOptionalViewAsType(source, R.id.no_data, "field 'noData'", EmptyView.class);
    target.pullRefresh = Utils.findOptionalViewAsType(source, R.id.pull_refresh, "field 'pullRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseAppPermissionActivity target = this.target;
    // A repeat unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.netError = null;
    target.noData = null;
    target.pullRefresh = null;
  }
}
