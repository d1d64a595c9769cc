/*
 * Fills BaseLoadingCover's two view fields from the inflated cover view, and clears them on
 * unbind. A required id that is missing makes the constructor fail with a message naming the
 * field.
 */
package com.draremex.academy.discover.player.cover;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.LoadingProgressView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseLoadingCover_ViewBinding implements Unbinder {
  private BaseLoadingCover target;

  public BaseLoadingCover_ViewBinding(BaseLoadingCover target, View source) {
    this.target = target;

    target.mLoadingProgressView = Utils.findRequiredViewAsType(source, R.id.loading_progress_view, "field 'mLoadingProgressView'", LoadingProgressView.class);
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.layout_loading, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind() {
    BaseLoadingCover target = this.target;
    // Nulling target makes a second unbind fail here instead of silently clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingProgressView = null;
    target.mLoadingLayout = null;
  }
}
