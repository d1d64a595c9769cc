/*
 * Binds the fragment's list view by id after the base binding. On unbind it clears that field
 * before the base clears its own.
 */
package com.draremex.academy.download;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class EnqueueDownloadFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private EnqueueDownloadFragment target;

  public EnqueueDownloadFragment_ViewBinding(EnqueueDownloadFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EnqueueDownloadFragment target = this.target;
    // A repeated unbind throws rather than clearing the fields twice, so the owner must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
