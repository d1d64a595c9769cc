/*
 * Binds the blank fragment's image, message and button fields from its inflated view and nulls
 * them on unbind. It has no parent binding, so it implements Unbinder directly and clears only its
 * own three fields.
 */
package com.draremex.academy.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CommonBlankFragment_ViewBinding implements Unbinder {
  private CommonBlankFragment target;

  @UiThread
  public CommonBlankFragment_ViewBinding(CommonBlankFragment target, View source) {
    this.target = target;

    // All three lookups are required, so a layout missing any of these ids fails at bind time; the
    // quoted text names the field in that error.
    target.mInfoImage = Utils.findRequiredViewAsType(source, R.id.info_img, "field 'mInfoImage'", ImageView.class);
    target.mInfoText = Utils.findRequiredViewAsType(source, R.id.info_txt, "field 'mInfoText'", TextView.class);
    target.mBtnHandler = Utils.findRequiredViewAsType(source, R.id.handler, "field 'mBtnHandler'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonBlankFragment target = this.target;
    // target is cleared before the fields, so any second unbind fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoImage = null;
    target.mInfoText = null;
    target.mBtnHandler = null;
  }
}
