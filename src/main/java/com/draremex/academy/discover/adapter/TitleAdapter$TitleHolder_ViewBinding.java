/*
 * Binds the single "more" text view of a TitleAdapter.TitleHolder and nulls it on unbind. The
 * lookup throws if the id is missing or the view is not a TextView, and calling unbind a second
 * time throws because the target has already been cleared.
 */
package com.draremex.academy.discover.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class TitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private TitleAdapter.TitleHolder target;

  @UiThread
  public TitleAdapter$TitleHolder_ViewBinding(TitleAdapter.TitleHolder target, View source) {
    this.target = target;

    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMore = null;
  }
}
