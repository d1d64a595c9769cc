/*
 * Wires the download row's fields to views in its layout and clears them again. The constructor
 * looks up each id under the source view and assigns it to the matching public field of the
 * target. unbind nulls those fields and drops the target, and it may run only once per binding.
 */
package com.draremex.academy.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoDownloadView_ViewBinding implements Unbinder {
  private ItemVideoDownloadView target;

  @UiThread
  public ItemVideoDownloadView_ViewBinding(ItemVideoDownloadView target) {
    // The row is its own layout root, so the view itself serves as the source searched for child
    // ids.
    this(target, target);
  }

  @UiThread
  public ItemVideoDownloadView_ViewBinding(ItemVideoDownloadView target, View source) {
    this.target = target;

    // The "required" lookups throw if an id is missing or the view has another type, naming the
    // field in the message.
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", ImageView.class);
    target.tvCheckBox = Utils.findRequiredViewAsType(source, R.id.tv_check_box, "field 'tvCheckBox'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.tv_video_size, "field 'tvVideoSize'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemVideoDownloadView target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheck = null;
    target.tvCheckBox = null;
    target.tvName = null;
    target.tvSize = null;
    target.tvVideoSize = null;
    target.tvStatus = null;
    target.pbProgress = null;
    target.content = null;
  }
}
