/*
 * Binds the fragment's recycler view from its layout and clears that field on unbind before the
 * base binding unbinds. A second unbind throws because the target is already cleared.
 */
package com.draremex.academy.download;

import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;
import com.draremex.academy.view.custom.CustomRecycleView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecordDownloadAdminFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private RecordDownloadAdminFragment target;

  public RecordDownloadAdminFragment_ViewBinding(RecordDownloadAdminFragment target, View source) {
    super(target, source);

    this.target = target;

    // If recycler_view is missing from the layout, binding fails with an exception naming the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecycleView.class);
  }

  @Override
  public void unbind() {
    RecordDownloadAdminFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
