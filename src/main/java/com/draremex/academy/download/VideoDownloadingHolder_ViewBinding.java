/*
 * Fills VideoDownloadingHolder's nine fields from the source view by id, and unbind sets them back
 * to null. Every lookup is required: if the row layout lacks an id, or pb_progress is not a
 * ProgressBar, or any other field finds the wrong widget type, construction fails with an
 * exception naming that field.
 */
package com.draremex.academy.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoDownloadingHolder_ViewBinding implements Unbinder {
  private VideoDownloadingHolder target;

  public VideoDownloadingHolder_ViewBinding(VideoDownloadingHolder target, View source) {
    this.target = target;

    target.imvCheck = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imvCheck'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.imvFailedFlag = Utils.findRequiredViewAsType(source, R.id.imv_failed_flag, "field 'imvFailedFlag'", ImageView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
    target.txtVideoSize = Utils.findRequiredViewAsType(source, R.id.txt_video_size, "field 'txtVideoSize'", TextView.class);
    target.txtRedownload = Utils.findRequiredViewAsType(source, R.id.txt_redownload, "field 'txtRedownload'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    // space is a plain View, so its lookup checks only that the view exists, not its type.
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
  }

  @Override
  public void unbind() {
    VideoDownloadingHolder target = this.target;
    // Because target is copied to a local and cleared before the fields are set to null, a
    // repeated unbind throws instead of silently doing nothing, and after a successful unbind the
    // holder no longer references any row view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvCheck = null;
    target.txtName = null;
    target.pbProgress = null;
    target.imvFailedFlag = null;
    target.txtStatus = null;
    target.txtVideoSize = null;
    target.txtRedownload = null;
    target.layoutContent = null;
    target.space = null;
  }
}
