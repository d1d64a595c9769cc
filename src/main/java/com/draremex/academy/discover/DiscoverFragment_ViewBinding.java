/*
 * Binds the header and recycler view of a DiscoverFragment from its root view after the base class
 * has done its own binding, and clears them on unbind. Each view is looked up by id and must exist
 * with the expected type, or the constructor throws.
 */
package com.draremex.academy.discover;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.custom.CustomRecycleView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DiscoverFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    super(target, source);

    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecycleView.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // Clearing the target before anything else makes a second unbind fail fast instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.recyclerView = null;

    // The fragment's own fields are nulled before the base class clears the bindings it made.
    super.unbind();
  }
}
