/*
 * A ButterKnife binding that, after the parent title bindings, looks up the optional `fl_wrapper`
 * `FrameLayout` into the activity's `flWrapper` field. `unbind` nulls that field before delegating
 * and refuses to run twice.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseExamListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private BaseExamListActivity target;

  @UiThread
  public BaseExamListActivity_ViewBinding(BaseExamListActivity target) {
    // When no source view is given, the window's decor view serves as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseExamListActivity_ViewBinding(BaseExamListActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup is optional, so a layout without `fl_wrapper` leaves the field null instead of
    // failing.
    target.flWrapper = Utils.findOptionalViewAsType(source, R.id.fl_wrapper, "field 'flWrapper'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseExamListActivity target = this.target;
    // `target` is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWrapper = null;

    super.unbind();
  }
}
