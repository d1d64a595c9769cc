/*
 * Binds and releases the content-row text view of ProtocolAdapter: the constructor stores
 * tv_protocol_content from the row's view in the holder, and unbind clears it.
 */
package com.draremex.academy.order.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ProtocolAdapter$ItemViewHolder3_ViewBinding implements Unbinder {
  private ProtocolAdapter.ItemViewHolder3 target;

  @UiThread
  public ProtocolAdapter$ItemViewHolder3_ViewBinding(ProtocolAdapter.ItemViewHolder3 target, View source) {
    this.target = target;

    target.tv_protocol_content = Utils.findRequiredViewAsType(source, R.id.tv_protocol_content, "field 'tv_protocol_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolAdapter.ItemViewHolder3 target = this.target;
    // Throws on a repeated unbind; target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_protocol_content = null;
  }
}
