/*
 * Finds NetErrorView's four views by id in a source view and stores them in the target's fields.
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type. unbind nulls
 * those fields and fails on a second call.
 */
package com.draremex.academy.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class NetErrorView_ViewBinding implements Unbinder {
  private NetErrorView target;

  public NetErrorView_ViewBinding(NetErrorView target) {
    // Uses the target view itself as the root for the lookups.
    this(target, target);
  }

  public NetErrorView_ViewBinding(NetErrorView target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
    target.ivNetError = Utils.findRequiredViewAsType(source, R.id.iv_net_error, "field 'ivNetError'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'refresh'", ImageView.class);
  }

  @Override
  public void unbind() {
    NetErrorView target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled; later unbind calls see null and
    // throw.
    this.target = null;

    target.tvHint = null;
    target.llBackground = null;
    target.ivNetError = null;
    target.refresh = null;
  }
}
