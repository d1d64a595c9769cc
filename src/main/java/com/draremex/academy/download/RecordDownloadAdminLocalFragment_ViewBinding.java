/*
 * ButterKnife binding for the fragment's recycler view. The view is looked up from the given
 * source view after the superclass binds, and unbind clears it before the superclass unbinds,
 * throwing if called twice.
 */
package com.draremex.academy.download;

import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;
import com.draremex.academy.view.custom.CustomRecycleView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecordDownloadAdminLocalFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private RecordDownloadAdminLocalFragment target;

  public RecordDownloadAdminLocalFragment_ViewBinding(RecordDownloadAdminLocalFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecycleView.class);
  }

  @Override
  public void unbind() {
    RecordDownloadAdminLocalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
