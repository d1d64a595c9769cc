/*
 * Performs the view lookups for VideoAdminDownloadedHolder: the constructor assigns each field
 * from the row's source view, and unbind sets them back to null. findRequiredView and
 * findRequiredViewAsType throw an exception naming the field when an id is missing or its view has
 * another type, so the row layout must contain all seven ids.
 */
package com.draremex.academy.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoAdminDownloadedHolder_ViewBinding implements Unbinder {
  private VideoAdminDownloadedHolder target;

  public VideoAdminDownloadedHolder_ViewBinding(VideoAdminDownloadedHolder target, View source) {
    this.target = target;

    // line is declared as a plain View, so its lookup checks only that the view exists, not its
    // type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.imvCheck = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imvCheck'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'txtCount'", TextView.class);
    target.txtDownloadSize = Utils.findRequiredViewAsType(source, R.id.txt_download_size, "field 'txtDownloadSize'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VideoAdminDownloadedHolder target = this.target;
    // target is cleared before the fields are, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.imvCheck = null;
    target.txtName = null;
    target.txtLabel = null;
    target.txtCount = null;
    target.txtDownloadSize = null;
    target.layoutContent = null;
  }
}
