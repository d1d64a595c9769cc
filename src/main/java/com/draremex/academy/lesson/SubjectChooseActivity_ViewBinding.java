/*
 * Generated binding for the subject screen: after the base binding runs, it looks up the grid and
 * hooks the close icon to finishPage with a debounced click listener. unbind reverses this in
 * order, clearing the field and the listener before calling the base unbind.
 */
package com.draremex.academy.lesson;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SubjectChooseActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private SubjectChooseActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View ivCloseView;

  /**
   * Binds against the window's decor view, so the content view must already be set.
   */
  public SubjectChooseActivity_ViewBinding(SubjectChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectChooseActivity_ViewBinding(final SubjectChooseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'finishPage'");
    ivCloseView = view;
    // Debouncing drops a quick second tap, so finishPage is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishPage();
      }
    });
  }

  @Override
  public void unbind() {
    SubjectChooseActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    // Detaches the listener so the view no longer holds the activity.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    super.unbind();
  }
}
