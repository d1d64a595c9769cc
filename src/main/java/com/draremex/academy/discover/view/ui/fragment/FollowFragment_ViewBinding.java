/*
 * Finds the fragment's three views in the inflated layout by id and assigns them to its fields,
 * throwing if any view is missing or of the wrong type; unbind clears those fields and releases
 * the fragment.
 */
package com.draremex.academy.discover.view.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  public FollowFragment_ViewBinding(FollowFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_follow_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mForU = Utils.findRequiredView(source, R.id.mtv_rec_for_u, "field 'mForU'");
    target.mRvRec = Utils.findRequiredViewAsType(source, R.id.rv_for_u, "field 'mRvRec'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mForU = null;
    target.mRvRec = null;
  }
}
