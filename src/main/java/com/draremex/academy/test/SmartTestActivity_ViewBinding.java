/*
 * Looks up the start-answer TextView and the "no hint again" CheckBox in the view tree and assigns
 * them to SmartTestActivity, then nulls both on unbind. The single-argument constructor searches
 * the window's decor view. A second unbind throws IllegalStateException.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class SmartTestActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SmartTestActivity target;

  @UiThread
  public SmartTestActivity_ViewBinding(SmartTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartTestActivity_ViewBinding(SmartTestActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type.
    target.tv_start_answer = Utils.findRequiredViewAsType(source, R.id.tv_start_answer, "field 'tv_start_answer'", TextView.class);
    target.cb_no_hint_again = Utils.findRequiredViewAsType(source, R.id.cb_no_hint_again, "field 'cb_no_hint_again'", CheckBox.class);
  }

  @Override
  public void unbind() {
    SmartTestActivity target = this.target;
    // target is cleared on the first unbind, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before the base unbind, so the activity keeps no views after
    // unbinding.
    target.tv_start_answer = null;
    target.cb_no_hint_again = null;

    super.unbind();
  }
}
