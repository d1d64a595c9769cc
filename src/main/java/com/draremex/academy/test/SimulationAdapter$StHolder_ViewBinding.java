/*
 * Puts the five views of a simulation-test row into a SimulationAdapter.StHolder's fields by
 * resource id: title, new badge, two info lines and lock icon. It nulls those fields on unbind.
 * ButterKnife.bind in StHolder's constructor finds this class by name and calls its constructor on
 * the UI thread.
 */
package com.draremex.academy.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SimulationAdapter$StHolder_ViewBinding implements Unbinder {
  private SimulationAdapter.StHolder target;

  @UiThread
  public SimulationAdapter$StHolder_ViewBinding(SimulationAdapter.StHolder target, View source) {
    this.target = target;

    target.mTestName = Utils.findRequiredViewAsType(source, R.id.test_name, "field 'mTestName'", TextView.class);
    target.mNewTag = Utils.findRequiredViewAsType(source, R.id.new_tag, "field 'mNewTag'", ImageView.class);
    target.mTakenInfo = Utils.findRequiredViewAsType(source, R.id.taken_info, "field 'mTakenInfo'", TextView.class);
    target.mLastScoreInfo = Utils.findRequiredViewAsType(source, R.id.last_score_info, "field 'mLastScoreInfo'", TextView.class);
    target.mLock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'mLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimulationAdapter.StHolder target = this.target;
    // unbind works only once: the first call nulls target, and any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTestName = null;
    target.mNewTag = null;
    target.mTakenInfo = null;
    target.mLastScoreInfo = null;
    target.mLock = null;
  }
}
