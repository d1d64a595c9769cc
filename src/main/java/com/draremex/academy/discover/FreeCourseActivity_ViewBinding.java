/*
 * Binds FreeCourseActivity's list view and back button within the window's view tree, after the
 * base class binding has run. unbind releases them in the order field, click listener, then the
 * base binding.
 */
package com.draremex.academy.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class FreeCourseActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private FreeCourseActivity target;

  private View backView;

  public FreeCourseActivity_ViewBinding(FreeCourseActivity target) {
    // The decor view is the root searched for the ids, so the content view must already be set
    // when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public FreeCourseActivity_ViewBinding(final FreeCourseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // The debouncing listener lets a quick double tap reach back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FreeCourseActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
