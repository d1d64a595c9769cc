/*
 * Binds the four fields of AnswerCardCollectView to child views found by id under a source view,
 * and clears them again on unbind.
 */
package com.draremex.academy.view.AnswerCard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class AnswerCardCollectView_ViewBinding implements Unbinder {
  private AnswerCardCollectView target;

  public AnswerCardCollectView_ViewBinding(AnswerCardCollectView target) {
    // Uses the view itself as both the binding target and the root that is searched.
    this(target, target);
  }

  public AnswerCardCollectView_ViewBinding(AnswerCardCollectView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has a different type, so the
    // layout must contain all four ids.
    target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", TextView.class);
    target.collected = Utils.findRequiredViewAsType(source, R.id.collected, "field 'collected'", ImageView.class);
    target.star = Utils.findRequiredViewAsType(source, R.id.star, "field 'star'", ImageView.class);
    target.flCollected = Utils.findRequiredViewAsType(source, R.id.fl_collected, "field 'flCollected'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AnswerCardCollectView target = this.target;
    // A second unbind throws, because the line after this check nulls the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normal = null;
    target.collected = null;
    target.star = null;
    target.flCollected = null;
  }
}
