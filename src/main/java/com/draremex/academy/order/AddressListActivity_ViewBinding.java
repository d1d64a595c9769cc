/*
 * Connects the rv, tvAdd and emptyView fields of AddressListActivity to views in its layout, and
 * sends taps on tv_add through a debouncing listener to onViewClicked. Every lookup is required,
 * so a layout missing one of these ids fails at bind time. unbind reverses all of it, detaching
 * the click listener and nulling the fields, and it rejects a second call.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.draremex.academy.view.EmptyView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AddressListActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private AddressListActivity target;

  private View tvAddClickView;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // Kept so that unbind can remove the listener from this same view.
    tvAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the exception above.
    this.target = null;

    target.rv = null;
    target.tvAdd = null;
    target.emptyView = null;

    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;

    super.unbind();
  }
}
