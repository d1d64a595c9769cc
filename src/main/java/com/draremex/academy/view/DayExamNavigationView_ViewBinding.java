/*
 * ButterKnife binding for DayExamNavigationView that writes the `top` child into the view's field
 * and later nulls it again. The binding is used once: unbind clears its target, and a second
 * unbind throws.
 */
package com.draremex.academy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.draremex.app.android.DraremexAcademy.h4.R;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DayExamNavigationView_ViewBinding implements Unbinder {
  private DayExamNavigationView target;

  @UiThread
  public DayExamNavigationView_ViewBinding(DayExamNavigationView target) {
    // The view itself is the root to search for R.id.top.
    this(target, target);
  }

  @UiThread
  public DayExamNavigationView_ViewBinding(DayExamNavigationView target, View source) {
    this.target = target;

    // Throws if R.id.top is missing or is not a LinearLayout.
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayExamNavigationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
  }
}
