/*
 * Binds the single close ImageView of LoanInstructDialog from a root view the caller supplies, and
 * clears that field again on unbind.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LoanInstructDialog_ViewBinding implements Unbinder {
  private LoanInstructDialog target;

  public LoanInstructDialog_ViewBinding(LoanInstructDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException if source has no R.id.close view, or if that view is not an
    // ImageView.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clears target first, so calling unbind a second time throws.
    LoanInstructDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
  }
}
