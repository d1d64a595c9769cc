/*
 * Binds the score-option container of an NPS row holder by id, and throws if it is missing or is
 * not a LinearLayout. unbind nulls the field. A second unbind throws, because the target reference
 * is cleared first.
 */
package com.draremex.academy.discover.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class NpsAdapter$NpsViewHolder_ViewBinding implements Unbinder {
  private NpsAdapter.NpsViewHolder target;

  @UiThread
  public NpsAdapter$NpsViewHolder_ViewBinding(NpsAdapter.NpsViewHolder target, View source) {
    this.target = target;

    target.llCvWrapper = Utils.findRequiredViewAsType(source, R.id.ll_cv_wrapper, "field 'llCvWrapper'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NpsAdapter.NpsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCvWrapper = null;
  }
}
