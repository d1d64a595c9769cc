/*
 * Fills SimpleComponent's four view fields from an inflated view and nulls them again on unbind,
 * so the component's image and margin setters only work between these two calls.
 */
package com.draremex.academy.common.guideview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SimpleComponent_ViewBinding implements Unbinder {
  private SimpleComponent target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so a layout lacking any
   * of the four views fails at bind time rather than later.
   */
  public SimpleComponent_ViewBinding(SimpleComponent target, View source) {
    this.target = target;

    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.ivWords = Utils.findRequiredViewAsType(source, R.id.iv_words, "field 'ivWords'", ImageView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SimpleComponent target = this.target;
    // The target is cleared before the fields are, so a second unbind fails with this exception
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArrow = null;
    target.ivWords = null;
    target.ivBtn = null;
    target.content = null;
  }
}
