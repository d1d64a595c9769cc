/*
 * Binds MoreActivity's views. The constructor first lets the base activity binding run, then finds
 * the required recycler_view and iv_back views in a source view. It stores the list in the
 * activity's recyclerView field and sends debounced back clicks to onBackClick. unbind clears
 * both, detaches the listener and then lets the base class unbind; a second unbind throws.
 */
package com.draremex.academy.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class MoreActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private MoreActivity target;

  private View backView;

  public MoreActivity_ViewBinding(MoreActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
