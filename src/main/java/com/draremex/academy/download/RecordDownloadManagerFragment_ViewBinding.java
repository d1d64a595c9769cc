/*
 * Binds the fragment's recycler_view to its field on top of what BaseFragment_ViewBinding binds,
 * and clears it on unbind. A second unbind throws, because the target is already null.
 */
package com.draremex.academy.download;

import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseFragment_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecordDownloadManagerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RecordDownloadManagerFragment target;

  @UiThread
  public RecordDownloadManagerFragment_ViewBinding(RecordDownloadManagerFragment target,
      View source) {
    // The parent binding runs first, so the base fragment's views are bound before the list.
    super(target, source);
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecordDownloadManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The parent's unbind runs last, after this class has cleared its own field.
    super.unbind();
  }
}
