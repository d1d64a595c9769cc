/*
 * Binds the eight view fields of a download row holder to the views with matching ids in the row
 * layout, and clears them all again in unbind. Each lookup goes through findRequiredView, so a
 * missing id (or, for the typed lookups, a view of another class) stops construction with an
 * exception.
 */
package com.draremex.academy.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveDownloadListAdapter$DownloadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null so that a second unbind can be
   * detected.
   */
  private LiveDownloadListAdapter.DownloadViewHolder target;

  public LiveDownloadListAdapter$DownloadViewHolder_ViewBinding(
      LiveDownloadListAdapter.DownloadViewHolder target, View source) {
    this.target = target;

    // line and lineDuration are kept as plain View; the other six lookups are cast to the widget
    // class declared on the holder.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtDuration'", TextView.class);
    target.txtVideoSize = Utils.findRequiredViewAsType(source, R.id.txt_video_size, "field 'txtVideoSize'", TextView.class);
    target.imvFailedFlag = Utils.findRequiredViewAsType(source, R.id.imv_failed_flag, "field 'imvFailedFlag'", ImageView.class);
    target.imvDownload = Utils.findRequiredViewAsType(source, R.id.imv_download, "field 'imvDownload'", ImageView.class);
    target.lineDuration = Utils.findRequiredView(source, R.id.line_duration, "field 'lineDuration'");
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveDownloadListAdapter.DownloadViewHolder target = this.target;
    // The field is read into a local and cleared before the views are nulled, so calling unbind
    // twice throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.txtName = null;
    target.txtDuration = null;
    target.txtVideoSize = null;
    target.imvFailedFlag = null;
    target.imvDownload = null;
    target.lineDuration = null;
    target.layoutContent = null;
  }
}
