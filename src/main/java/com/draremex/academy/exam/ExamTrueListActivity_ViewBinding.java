/*
 * Binds the activity's rv field to the RecyclerView with id rv, looking it up in the window's
 * decor view by default. unbind clears that field and then the base class's bindings.
 */
package com.draremex.academy.exam;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import unnamed.R;

public class ExamTrueListActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private ExamTrueListActivity target;

  public ExamTrueListActivity_ViewBinding(ExamTrueListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamTrueListActivity_ViewBinding(ExamTrueListActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a view of the wrong type makes the lookup throw, so the layout must
    // contain an rv RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamTrueListActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    super.unbind();
  }
}
