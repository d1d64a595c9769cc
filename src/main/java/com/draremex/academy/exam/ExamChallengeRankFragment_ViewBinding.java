/*
 * Binds the fragment's recycler view and empty-state layout by id, on top of what
 * BaseAppFragment_ViewBinding binds. The parent constructor runs first. unbind nulls these two
 * fields before calling the parent's unbind, and a second unbind throws.
 */
package com.draremex.academy.exam;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;
import com.draremex.academy.view.custom.CustomRecycleView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamChallengeRankFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private ExamChallengeRankFragment target;

  public ExamChallengeRankFragment_ViewBinding(ExamChallengeRankFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CustomRecycleView.class);
    target.ll_no_rank = Utils.findRequiredViewAsType(source, R.id.ll_no_rank, "field 'll_no_rank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamChallengeRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ll_no_rank = null;

    super.unbind();
  }
}
