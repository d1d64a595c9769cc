/*
 * ButterKnife binding for the switch popup. The constructor finds the my, collect and shadow views
 * in the inflated layout, stores the first two in the popup's fields and sends clicks on all three
 * to onViewClicked. The views are also kept here so that unbind can detach their listeners.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class DialogSwitchQuestion_ViewBinding implements Unbinder {
  private DialogSwitchQuestion target;

  private View my;
  private View collect;
  private View shadowView;

  public DialogSwitchQuestion_ViewBinding(DialogSwitchQuestion target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, naming the field and the method in
    // its message.
    view = Utils.findRequiredView(source, R.id.my, "field 'my' and method 'onViewClicked'");
    target.my = Utils.castView(view, R.id.my, "field 'my'", TextView.class);
    my = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", TextView.class);
    collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The shadow has no field on the popup, so only its click listener is set.
    view = Utils.findRequiredView(source, R.id.shadow, "method 'onViewClicked'");
    shadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DialogSwitchQuestion target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my = null;
    target.collect = null;

    my.setOnClickListener(null);
    my = null;
    collect.setOnClickListener(null);
    collect = null;
    shadowView.setOnClickListener(null);
    shadowView = null;
  }
}
