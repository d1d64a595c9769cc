/*
 * Binds the four views of the in-progress download row into a
 * LiveCacheListAdapter.VideoCachingHolder and releases them again in unbind. Each lookup fails at
 * once when an id is absent or the view has the wrong type.
 */
package com.draremex.academy.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveCacheListAdapter$VideoCachingHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks this binding as already released.
   */
  private LiveCacheListAdapter.VideoCachingHolder target;

  @UiThread
  public LiveCacheListAdapter$VideoCachingHolder_ViewBinding(LiveCacheListAdapter.VideoCachingHolder target,
      View source) {
    this.target = target;

    target.mTvDownloadingCount = Utils.findRequiredViewAsType(source, R.id.tv_downloading_count, "field 'mTvDownloadingCount'", TextView.class);
    target.mTvDownloadingName = Utils.findRequiredViewAsType(source, R.id.tv_downloading_name, "field 'mTvDownloadingName'", TextView.class);
    target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
    target.layoutDownload = Utils.findRequiredViewAsType(source, R.id.layout_download, "field 'layoutDownload'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCacheListAdapter.VideoCachingHolder target = this.target;
    // A second unbind call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDownloadingCount = null;
    target.mTvDownloadingName = null;
    target.mTvSpeed = null;
    target.layoutDownload = null;
  }
}
