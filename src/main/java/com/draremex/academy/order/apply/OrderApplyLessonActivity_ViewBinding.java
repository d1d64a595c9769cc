/*
 * Binds the activity's views from a root view: the lesson list, the submit label and the submit
 * container. Debounced clicks on the container are routed to onViewClicked. The base binding runs
 * first in the constructor and is released last in unbind.
 */
package com.draremex.academy.order.apply;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class OrderApplyLessonActivity_ViewBinding extends OrderApplyBaseActivity_ViewBinding {
  private OrderApplyLessonActivity target;

  private View viewLlSubmit;

  public OrderApplyLessonActivity_ViewBinding(OrderApplyLessonActivity target) {
    // Uses the window's decor view as the search root for the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public OrderApplyLessonActivity_ViewBinding(final OrderApplyLessonActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvLesson = Utils.findRequiredViewAsType(source, R.id.rv_lesson, "field 'rvLesson'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Throws if the view is absent; the description string is used in that error message.
    view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
    target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", RelativeLayout.class);
    // Keeps the container so unbind can still remove its listener after the activity's fields are
    // cleared.
    viewLlSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderApplyLessonActivity target = this.target;
    // A second call to unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLesson = null;
    target.tvSubmit = null;
    target.llSubmit = null;

    viewLlSubmit.setOnClickListener(null);
    viewLlSubmit = null;

    // The base class is unbound only after this class has released its own views.
    super.unbind();
  }
}
