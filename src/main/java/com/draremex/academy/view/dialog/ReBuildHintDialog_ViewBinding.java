/*
 * Connects a ReBuildHintDialog to its views. The constructor looks up the content text, the
 * checkbox and the OK text in a source view and stores them in the dialog's fields, and it routes
 * taps on the OK view to the dialog's ok method. unbind reverses all of this and may run only
 * once.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ReBuildHintDialog_ViewBinding implements Unbinder {
  private ReBuildHintDialog target;

  private View view7f0b0187;

  /**
   * With no source given, the lookups search the dialog window's decor view.
   */
  public ReBuildHintDialog_ViewBinding(ReBuildHintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReBuildHintDialog_ViewBinding(final ReBuildHintDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.cb_choice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cb_choice'", CheckBox.class);
    // The OK view is fetched once as a plain View, so the same reference can be cast into the
    // field and also kept for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'ok'");
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    view7f0b0187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReBuildHintDialog target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.cb_choice = null;
    target.tv_ok = null;

    view7f0b0187.setOnClickListener(null);
    view7f0b0187 = null;
  }
}
