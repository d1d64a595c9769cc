/*
 * Butter Knife binding for the adapter's row holder. The constructor finds the image and delete
 * views in the row and assigns them to the holder. unbind clears both fields and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.draremex.academy.base;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseImageAddAdapter$ItemHolder_ViewBinding implements Unbinder {
  private BaseImageAddAdapter.ItemHolder target;

  public BaseImageAddAdapter$ItemHolder_ViewBinding(BaseImageAddAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseImageAddAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.delete = null;
  }
}
