/*
 * Binds the three text views of the in-progress summary row to its holder and clears them on
 * unbind. Each view is found by id in the row's root and must be a TextView. A second unbind
 * throws, because the target reference has already been cleared.
 */
package com.draremex.academy.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecordDownloadManagerAdapter$VideoCachingHolder_ViewBinding implements Unbinder {
  private RecordDownloadManagerAdapter.VideoCachingHolder target;

  @UiThread
  public RecordDownloadManagerAdapter$VideoCachingHolder_ViewBinding(
      RecordDownloadManagerAdapter.VideoCachingHolder target, View source) {
    this.target = target;

    // All three ids must exist in item_video_loading; a missing one throws with the field name in
    // the message.
    target.mTvDownloadingCount = Utils.findRequiredViewAsType(source, R.id.tv_downloading_count, "field 'mTvDownloadingCount'", TextView.class);
    target.mTvDownloadingName = Utils.findRequiredViewAsType(source, R.id.tv_downloading_name, "field 'mTvDownloadingName'", TextView.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDownloadManagerAdapter.VideoCachingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDownloadingCount = null;
    target.mTvDownloadingName = null;
    target.mTvSpeed = null;
  }
}
