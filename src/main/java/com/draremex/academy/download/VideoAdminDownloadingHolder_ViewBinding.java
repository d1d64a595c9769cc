/*
 * Assigns VideoAdminDownloadingHolder's five fields from the source view by id and clears them on
 * unbind. A missing id, or a view of the wrong type for a TextView or LinearLayout field, stops
 * construction with an exception that names the field.
 */
package com.draremex.academy.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoAdminDownloadingHolder_ViewBinding implements Unbinder {
  private VideoAdminDownloadingHolder target;

  public VideoAdminDownloadingHolder_ViewBinding(VideoAdminDownloadingHolder target, View source) {
    this.target = target;

    target.txtDownloadingCount = Utils.findRequiredViewAsType(source, R.id.txt_downloading_count, "field 'txtDownloadingCount'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtSpeed = Utils.findRequiredViewAsType(source, R.id.txt_speed, "field 'txtSpeed'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    VideoAdminDownloadingHolder target = this.target;
    // Clearing target first makes any later unbind throw, and setting the fields to null drops the
    // holder's references to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDownloadingCount = null;
    target.txtName = null;
    target.txtSpeed = null;
    target.layoutContent = null;
    target.line = null;
  }
}
