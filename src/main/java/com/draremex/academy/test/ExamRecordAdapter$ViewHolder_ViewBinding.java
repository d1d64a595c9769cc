/*
 * Fills each view field of an ExamRecordAdapter.ViewHolder with the matching child of an inflated
 * row, and clears those fields again on unbind. The constructor does all the lookups at once.
 * unbind then nulls the same eight fields and drops the target, so each binding can be cleared
 * only once.
 */
package com.draremex.academy.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExamRecordAdapter.ViewHolder target;

  @UiThread
  public ExamRecordAdapter$ViewHolder_ViewBinding(ExamRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from the row or the view
    // is not of the requested class, so a layout without any of these ids cannot be bound.
    target.rl_body = Utils.findRequiredViewAsType(source, R.id.rl_body, "field 'rl_body'", RelativeLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llDayTitle = Utils.findRequiredViewAsType(source, R.id.ll_day_title, "field 'llDayTitle'", LinearLayout.class);
    target.downLineView = Utils.findRequiredView(source, R.id.down_line_view, "field 'downLineView'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvStatic = Utils.findRequiredViewAsType(source, R.id.tv_static, "field 'tvStatic'", TextView.class);
    target.tvHasCorrect = Utils.findRequiredViewAsType(source, R.id.tv_has_correct, "field 'tvHasCorrect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRecordAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the line below has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_body = null;
    target.tvDate = null;
    target.llDayTitle = null;
    target.downLineView = null;
    target.tvTitle = null;
    target.ivArrow = null;
    target.tvStatic = null;
    target.tvHasCorrect = null;
  }
}
