/*
 * Binds the four views of a section-title row onto a ClockInListAdapter.TitleViewHolder and clears
 * them on unbind, the same way as the item-row binding. Lookups happen once at construction, and
 * unbind may run only once.
 */
package com.draremex.academy.clockin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.clockin.R;
import com.draremex.academy.view.EmptyView;

public class ClockInListAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private ClockInListAdapter.TitleViewHolder target;

  @UiThread
  public ClockInListAdapter$TitleViewHolder_ViewBinding(ClockInListAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // If any of these ids is missing from the title layout, or belongs to another view class,
    // construction throws with the quoted field name.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.titleWrapper = Utils.findRequiredViewAsType(source, R.id.title_wrapper, "field 'titleWrapper'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockInListAdapter.TitleViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
    target.titleWrapper = null;
    target.emptyView = null;
  }
}
