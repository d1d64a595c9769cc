/*
 * Finds recyclerView in the source view and assigns it to the fragment after the base binding has
 * stored its own target. unbind clears that field and then runs the base unbind.
 */
package com.draremex.academy.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * Binds the image grid (recyclerView) of BaseImageAddFragment, and releases it again in unbind.
 */
public class BaseImageAddFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseImageAddFragment target;

  public BaseImageAddFragment_ViewBinding(BaseImageAddFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if R.id.recyclerView is missing or is not a RecyclerView, so
    // the layout must contain one.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseImageAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
