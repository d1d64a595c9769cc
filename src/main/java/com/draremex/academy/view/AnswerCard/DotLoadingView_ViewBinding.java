/*
 * Binds DotLoadingView's three dot fields to views found by id in a source view and clears them
 * again on unbind.
 */
package com.draremex.academy.view.AnswerCard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DotLoadingView_ViewBinding implements Unbinder {
  private DotLoadingView target;

  public DotLoadingView_ViewBinding(DotLoadingView target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  public DotLoadingView_ViewBinding(DotLoadingView target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent; the message string names the field.
    target.dot1 = Utils.findRequiredView(source, R.id.dot1, "field 'dot1'");
    target.dot2 = Utils.findRequiredView(source, R.id.dot2, "field 'dot2'");
    target.dot3 = Utils.findRequiredView(source, R.id.dot3, "field 'dot3'");
  }

  @Override
  public void unbind() {
    DotLoadingView target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dot1 = null;
    target.dot2 = null;
    target.dot3 = null;
  }
}
