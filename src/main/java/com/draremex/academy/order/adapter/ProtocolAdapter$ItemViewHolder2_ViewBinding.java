/*
 * Binds and releases the title-row views of ProtocolAdapter: the constructor looks up
 * tv_protocol_title and tv_protocol_ex in the row's view and stores them in the holder, and unbind
 * nulls both fields.
 */
package com.draremex.academy.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ProtocolAdapter$ItemViewHolder2_ViewBinding implements Unbinder {
  private ProtocolAdapter.ItemViewHolder2 target;

  @UiThread
  public ProtocolAdapter$ItemViewHolder2_ViewBinding(ProtocolAdapter.ItemViewHolder2 target, View source) {
    this.target = target;

    target.tv_protocol_title = Utils.findRequiredViewAsType(source, R.id.tv_protocol_title, "field 'tv_protocol_title'", TextView.class);
    target.tv_protocol_ex = Utils.findRequiredViewAsType(source, R.id.tv_protocol_ex, "field 'tv_protocol_ex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolAdapter.ItemViewHolder2 target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_protocol_title = null;
    target.tv_protocol_ex = null;
  }
}
