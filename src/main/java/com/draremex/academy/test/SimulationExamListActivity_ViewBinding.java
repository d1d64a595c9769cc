/*
 * Looks up the rv RecyclerView in the activity's view tree and assigns it to the activity, then
 * clears it on unbind. The one-argument constructor searches the window's decor view. A second
 * unbind throws.
 */
package com.draremex.academy.test;

import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseTitleActivity_ViewBinding;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class SimulationExamListActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SimulationExamListActivity target;

  @UiThread
  public SimulationExamListActivity_ViewBinding(SimulationExamListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimulationExamListActivity_ViewBinding(SimulationExamListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if R.id.rv is missing or is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimulationExamListActivity target = this.target;
    // target is nulled on the first unbind, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    super.unbind();
  }
}
