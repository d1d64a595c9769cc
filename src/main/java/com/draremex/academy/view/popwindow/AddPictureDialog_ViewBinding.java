/*
 * Binds and releases the three text views of AddPictureDialog. The constructor looks each one up
 * in the inflated view by id and type and fails if one is missing. unbind clears the fields and
 * may run only once, because a second call throws.
 */
package com.draremex.academy.view.popwindow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AddPictureDialog_ViewBinding implements Unbinder {
  private AddPictureDialog target;

  public AddPictureDialog_ViewBinding(AddPictureDialog target, View source) {
    this.target = target;

    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    target.tvGallery = Utils.findRequiredViewAsType(source, R.id.tv_gallery, "field 'tvGallery'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPictureDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.tvPhoto = null;
    target.tvGallery = null;
    target.tvCancel = null;
  }
}
