/*
 * ButterKnife binding for ChallengeRankFragment. The constructor fills lv and ll_no_rank from the
 * source view and fails if either id is missing or has the wrong type. unbind nulls those fields
 * and then lets the base binding clear its own.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseFragment_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class ChallengeRankFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChallengeRankFragment target;

  @UiThread
  public ChallengeRankFragment_ViewBinding(ChallengeRankFragment target, View source) {
    super(target, source);

    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.ll_no_rank = Utils.findRequiredViewAsType(source, R.id.ll_no_rank, "field 'll_no_rank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChallengeRankFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.ll_no_rank = null;

    super.unbind();
  }
}
