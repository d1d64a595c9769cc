/*
 * Wires the last-play banner to its layout: it fills the name field and routes clicks on the
 * background and close views to onPlayClick and onCloseClick. It keeps those two views so that
 * unbind can remove their listeners and drop every reference.
 */
package com.draremex.academy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class SubjectLastPlayView_ViewBinding implements Unbinder {
  private SubjectLastPlayView target;

  private View view2131493802;

  private View view2131493475;

  @UiThread
  public SubjectLastPlayView_ViewBinding(SubjectLastPlayView target) {
    // Uses the banner itself as the root in which child views are searched.
    this(target, target);
  }

  @UiThread
  public SubjectLastPlayView_ViewBinding(final SubjectLastPlayView target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_background, "method 'onPlayClick'");
    view2131493802 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // step has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPlayClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view2131493475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectLastPlayView target = this.target;
    // Calling unbind twice throws; after the first call the listeners are gone and the banner no
    // longer holds its name view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;

    view2131493802.setOnClickListener(null);
    view2131493802 = null;
    view2131493475.setOnClickListener(null);
    view2131493475 = null;
  }
}
