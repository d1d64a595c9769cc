/*
 * Assigns and clears ObligationView's label field; ObligationView.init binds with the view as both
 * target and source, so tv_text is found among its inflated children.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ObligationView_ViewBinding implements Unbinder {
  private ObligationView target;

  public ObligationView_ViewBinding(ObligationView target) {
    this(target, target);
  }

  public ObligationView_ViewBinding(ObligationView target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    ObligationView target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
