/*
 * Fills EditWatcherView's sumInfo and sumInfoTail from the view tree; findRequiredViewAsType
 * throws if either id is absent or has another view type. unbind sets both fields back to null and
 * may run only once.
 */
package com.draremex.academy.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class EditWatcherView_ViewBinding implements Unbinder {
  private EditWatcherView target;

  public EditWatcherView_ViewBinding(EditWatcherView target) {
    this(target, target);
  }

  public EditWatcherView_ViewBinding(EditWatcherView target, View source) {
    this.target = target;

    target.sumInfo = Utils.findRequiredViewAsType(source, R.id.sum_info, "field 'sumInfo'", TextView.class);
    target.sumInfoTail = Utils.findRequiredViewAsType(source, R.id.sum_info_tail, "field 'sumInfoTail'", TextView.class);
  }

  @Override
  public void unbind() {
    EditWatcherView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail at the null check above.
    this.target = null;

    target.sumInfo = null;
    target.sumInfoTail = null;
  }
}
