/*
 * ButterKnife binding for ClockInNewListActivity. The constructor looks up the header, the two tab
 * labels and the pager in the given view tree, stores them in the activity's fields, and routes
 * clicks on both labels to onClickView through a debouncing listener. unbind reverses this by
 * nulling the fields and removing the listeners, and it may run only once.
 */
package com.draremex.academy.clockin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;
import com.draremex.academy.view.Header;
import com.draremex.academy.view.custom.CustomViewPager;

public class ClockInNewListActivity_ViewBinding implements Unbinder {
  private ClockInNewListActivity target;

  /**
   * Kept here so unbind can still remove the click listeners after it has nulled the activity's
   * fields.
   */
  private View tvAdvancedView;
  private View tvInitLevelView;

  public ClockInNewListActivity_ViewBinding(ClockInNewListActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ClockInNewListActivity_ViewBinding(ClockInNewListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the description string if the id
    // is absent or the view has the wrong type.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", Header.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_advanced, "field 'tvAdvanced' and method 'onClickView'");
    target.tvAdvanced = Utils.castView(view, R.id.tv_advanced, "field 'tvAdvanced'", TextView.class);
    tvAdvancedView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_init_level, "field 'tvInitLevel' and method 'onClickView'");
    target.tvInitLevel = Utils.castView(view, R.id.tv_init_level, "field 'tvInitLevel'", TextView.class);
    tvInitLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    ClockInNewListActivity target = this.target;
    // A second unbind throws here instead of failing on the already-cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.tvAdvanced = null;
    target.tvInitLevel = null;
    target.vpContent = null;

    tvAdvancedView.setOnClickListener(null);
    tvAdvancedView = null;
    tvInitLevelView.setOnClickListener(null);
    tvInitLevelView = null;
  }
}
