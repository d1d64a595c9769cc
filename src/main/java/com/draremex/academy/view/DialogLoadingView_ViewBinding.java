/*
 * Assigns DialogLoadingView's rlBackground from the view tree when constructed and sets it back to
 * null on unbind. A second unbind throws IllegalStateException, because the first one clears the
 * target reference.
 */
package com.draremex.academy.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DialogLoadingView_ViewBinding implements Unbinder {
  private DialogLoadingView target;

  public DialogLoadingView_ViewBinding(DialogLoadingView target) {
    // The single-argument form looks the id up in the target's own view tree.
    this(target, target);
  }

  public DialogLoadingView_ViewBinding(DialogLoadingView target, View source) {
    this.target = target;

    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DialogLoadingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBackground = null;
  }
}
