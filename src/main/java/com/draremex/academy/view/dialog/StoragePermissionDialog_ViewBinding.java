/*
 * Routes taps on the OK and close views of a StoragePermissionDialog to its viewClose method
 * through debouncing listeners. It keeps both views here so that unbind can detach them. The
 * dialog has no bound fields, so nothing is cleared on it.
 */
package com.draremex.academy.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class StoragePermissionDialog_ViewBinding implements Unbinder {
  private StoragePermissionDialog target;

  private View view7f0b0a87;

  private View view7f0b02ed;

  /**
   * Without a source, both views are looked up in the dialog window's decor view.
   */
  public StoragePermissionDialog_ViewBinding(StoragePermissionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoragePermissionDialog_ViewBinding(final StoragePermissionDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'viewClose'");
    view7f0b0a87 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'viewClose'");
    view7f0b02ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Checks and clears this object's own target field directly, with no local copy, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0b0a87.setOnClickListener(null);
    view7f0b0a87 = null;
    view7f0b02ed.setOnClickListener(null);
    view7f0b02ed = null;
  }
}
