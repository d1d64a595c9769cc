/*
 * Binds the view with id imv_image in a row to the imvImage field of a
 * VodQAImageAdapter.ViewHolder; unbind() clears both that field and the stored holder.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VodQAImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VodQAImageAdapter.ViewHolder target;

  public VodQAImageAdapter$ViewHolder_ViewBinding(VodQAImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws here if the row has no view with that id or it is not an ImageView.
    target.imvImage = Utils.findRequiredViewAsType(source, R.id.imv_image, "field 'imvImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    VodQAImageAdapter.ViewHolder target = this.target;
    // A second unbind() call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvImage = null;
  }
}
