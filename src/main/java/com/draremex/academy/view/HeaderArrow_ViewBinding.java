/*
 * Fills HeaderArrow's two bound fields from a source view and clears them again on unbind, for
 * ButterKnife.bind to create and return.
 */
package com.draremex.academy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class HeaderArrow_ViewBinding implements Unbinder {
  private HeaderArrow target;

  public HeaderArrow_ViewBinding(HeaderArrow target) {
    this(target, target);
  }

  /**
   * findRequiredViewAsType throws if either id is missing or has the wrong type, so binding fails
   * fast.
   */
  public HeaderArrow_ViewBinding(HeaderArrow target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.imvArrow = Utils.findRequiredViewAsType(source, R.id.imv_arrow, "field 'imvArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeaderArrow target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.imvArrow = null;
  }
}
