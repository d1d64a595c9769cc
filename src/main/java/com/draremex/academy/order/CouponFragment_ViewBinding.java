/*
 * Binder for CouponFragment. After the base binding runs, it finds the required RecyclerView in
 * the source view and stores it on the fragment. unbind clears that field before releasing the
 * base binding.
 */
package com.draremex.academy.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppFragment_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CouponFragment_ViewBinding extends BaseAppFragment_ViewBinding {
  private CouponFragment target;

  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    super.unbind();
  }
}
