/*
 * Looks up the row's device-name TextView in a list row view and stores it on the holder, then
 * clears that reference on unbind. Unbind can run once; a second call throws because the target is
 * already null.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoDlnaDialog$DlnaViewHolder_ViewBinding implements Unbinder {
  private VideoDlnaDialog.DlnaViewHolder target;

  public VideoDlnaDialog$DlnaViewHolder_ViewBinding(VideoDlnaDialog.DlnaViewHolder target,
      View source) {
    this.target = target;

    target.txtDlnaDevice = Utils.findRequiredViewAsType(source, R.id.txt_dlna_device, "field 'txtDlnaDevice'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDlnaDialog.DlnaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDlnaDevice = null;
  }
}
