/*
 * Butter Knife binding: the constructor looks up the footer's two views in source by id and
 * assigns them to the target's fields, and unbind() clears those fields and drops the reference to
 * the target.
 */
package com.draremex.academy.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Binds LoadMoreFootView's no-more text and progress view from its inflated footer layout.
 */
public class LoadMoreFootView_ViewBinding implements Unbinder {
  private LoadMoreFootView target;

  public LoadMoreFootView_ViewBinding(LoadMoreFootView target) {
    // The view itself is the source, so the lookups search its own hierarchy.
    this(target, target);
  }

  public LoadMoreFootView_ViewBinding(LoadMoreFootView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", LoadingProgressView.class);
  }

  @Override
  public void unbind() {
    LoadMoreFootView target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoMore = null;
    target.loadingProgress = null;
  }
}
