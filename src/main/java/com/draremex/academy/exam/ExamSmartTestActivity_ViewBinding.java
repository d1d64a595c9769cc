/*
 * Fills ExamSmartTestActivity's start-button and checkbox fields by id, on top of the base
 * activity's bindings, and clears them again in unbind.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamSmartTestActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private ExamSmartTestActivity target;

  public ExamSmartTestActivity_ViewBinding(ExamSmartTestActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, which holds the
    // whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ExamSmartTestActivity_ViewBinding(ExamSmartTestActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_start_answer = Utils.findRequiredViewAsType(source, R.id.tv_start_answer, "field 'tv_start_answer'", TextView.class);
    target.cb_no_hint_again = Utils.findRequiredViewAsType(source, R.id.cb_no_hint_again, "field 'cb_no_hint_again'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ExamSmartTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start_answer = null;
    target.cb_no_hint_again = null;

    // This class clears its own two fields first and then lets the base binding release its own.
    super.unbind();
  }
}
