/*
 * Looks up PercentageDialog's close icon, confirm text and percentage list by id and checked type.
 * unbind() nulls all three fields.
 */
package com.draremex.academy.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 百分比dialog的视图绑定
 */
public class PercentageDialog_ViewBinding implements Unbinder {

  private PercentageDialog target;

  public PercentageDialog_ViewBinding(PercentageDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.fqPercent = Utils.findRequiredViewAsType(source, R.id.fq_percent, "field 'fqPercent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PercentageDialog target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvConfirm = null;
    target.fqPercent = null;
  }
}
