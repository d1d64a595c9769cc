/*
 * Holds the view lookups that ButterKnife.bind runs for RestudyRequestItem: the constructor fills
 * the five annotated fields from the inflated layout, and unbind nulls them again. The
 * single-argument constructor uses the item itself as the root to search.
 */
package com.draremex.academy.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RestudyRequestItem_ViewBinding implements Unbinder {
  private RestudyRequestItem target;

  public RestudyRequestItem_ViewBinding(RestudyRequestItem target) {
    this(target, target);
  }

  public RestudyRequestItem_ViewBinding(RestudyRequestItem target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is absent or the view has
    // another type.
    target.tvRequestTitle = Utils.findRequiredViewAsType(source, R.id.tv_request_title, "field 'tvRequestTitle'", TextView.class);
    target.etHint = Utils.findRequiredViewAsType(source, R.id.et, "field 'etHint'", EditText.class);
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.bottom_line_view, "field 'bottomLineView'");
  }

  @Override
  public void unbind() {
    RestudyRequestItem target = this.target;
    // A second unbind call throws instead of silently doing nothing, because target was cleared by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRequestTitle = null;
    target.etHint = null;
    target.tvChoice = null;
    target.ivArrow = null;
    target.bottomLineView = null;
  }
}
