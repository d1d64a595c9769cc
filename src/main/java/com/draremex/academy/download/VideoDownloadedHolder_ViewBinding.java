/*
 * Looks up each VideoDownloadedHolder view by id in the source view and assigns it to the matching
 * field; unbind later sets them all to null. Every lookup is required, so a row layout that lacks
 * an id, or holds the wrong widget type, fails with an exception naming the field.
 */
package com.draremex.academy.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoDownloadedHolder_ViewBinding implements Unbinder {
  private VideoDownloadedHolder target;

  public VideoDownloadedHolder_ViewBinding(VideoDownloadedHolder target, View source) {
    this.target = target;

    target.imvCheck = Utils.findRequiredViewAsType(source, R.id.imv_check, "field 'imvCheck'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtVideoSize = Utils.findRequiredViewAsType(source, R.id.txt_video_size, "field 'txtVideoSize'", TextView.class);
    target.txtVideoRecord = Utils.findRequiredViewAsType(source, R.id.txt_video_record, "field 'txtVideoRecord'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    // line and space are typed as plain View, so their lookups check only that the views exist,
    // not their type.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
  }

  @Override
  public void unbind() {
    VideoDownloadedHolder target = this.target;
    // A second unbind throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvCheck = null;
    target.txtName = null;
    target.txtVideoSize = null;
    target.txtVideoRecord = null;
    target.layoutContent = null;
    target.line = null;
    target.space = null;
  }
}
