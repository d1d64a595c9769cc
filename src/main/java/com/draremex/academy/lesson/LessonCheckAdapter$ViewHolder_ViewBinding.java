/*
 * Looks up the five views of one lesson row inside the given root view and stores them in the
 * holder's fields, then nulls those fields again on unbind so the holder no longer refers to the
 * row's views.
 */
package com.draremex.academy.lesson;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LessonCheckAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LessonCheckAdapter.ViewHolder target;

  public LessonCheckAdapter$ViewHolder_ViewBinding(LessonCheckAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the row layout must contain all five ids with these view classes.
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOutOfDate = Utils.findRequiredViewAsType(source, R.id.tv_out_of_date, "field 'tvOutOfDate'", TextView.class);
    target.bottomDivider = Utils.findRequiredView(source, R.id.bottom_divider, "field 'bottomDivider'");
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LessonCheckAdapter.ViewHolder target = this.target;
    // Unbinding works once; a second call finds target already cleared and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbCheck = null;
    target.tvName = null;
    target.tvOutOfDate = null;
    target.bottomDivider = null;
    target.rlBackground = null;
  }
}
