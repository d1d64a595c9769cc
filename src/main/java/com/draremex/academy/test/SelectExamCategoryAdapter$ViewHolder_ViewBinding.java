/*
 * Puts the three views of one exam-category row into a SelectExamCategoryAdapter.ViewHolder's
 * fields by resource id, and clears those fields on unbind. The constructor must run on the UI
 * thread before the holder's fields are read.
 */
package com.draremex.academy.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SelectExamCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectExamCategoryAdapter.ViewHolder target;

  @UiThread
  public SelectExamCategoryAdapter$ViewHolder_ViewBinding(SelectExamCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has a different class, so the row
    // layout must contain all three views.
    target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_category_title, "field 'tvCategoryTitle'", TextView.class);
    target.vCategoryTitleCut = Utils.findRequiredView(source, R.id.v_category_title_cut, "field 'vCategoryTitleCut'");
    target.rlCategoryRootBox = Utils.findRequiredViewAsType(source, R.id.rl_category_root_box, "field 'rlCategoryRootBox'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExamCategoryAdapter.ViewHolder target = this.target;
    // unbind works only once: the first call nulls target, and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategoryTitle = null;
    target.vCategoryTitleCut = null;
    target.rlCategoryRootBox = null;
  }
}
