/*
 * Adds the flWrapper lookup on top of the parent activity binding. The one-argument constructor
 * uses the window's decor view as the source. unbind clears this class's field first and then
 * hands off to the parent binding.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseExamListActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private BaseExamListActivity target;

  public BaseExamListActivity_ViewBinding(BaseExamListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseExamListActivity_ViewBinding(BaseExamListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookup: flWrapper stays null when the layout has no fl_wrapper.
    target.flWrapper = Utils.findOptionalViewAsType(source, R.id.fl_wrapper, "field 'flWrapper'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseExamListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWrapper = null;

    // The parent unbind runs last, after this class's own field is cleared.
    super.unbind();
  }
}
