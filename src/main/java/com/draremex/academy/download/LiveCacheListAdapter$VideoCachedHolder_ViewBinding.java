/*
 * Looks up the eleven child views of a finished-download row in the given source view and stores
 * each one in the matching field of a LiveCacheListAdapter.VideoCachedHolder. unbind sets those
 * fields back to null. The constructor fills the holder in one pass, and unbind may run only once
 * for each binding.
 */
package com.draremex.academy.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveCacheListAdapter$VideoCachedHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private LiveCacheListAdapter.VideoCachedHolder target;

  @UiThread
  public LiveCacheListAdapter$VideoCachedHolder_ViewBinding(LiveCacheListAdapter.VideoCachedHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found there has another
    // type. The quoted field name goes into that error message.
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", ImageView.class);
    target.rlCheckBox = Utils.findRequiredViewAsType(source, R.id.rl_check_box, "field 'rlCheckBox'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSeason = Utils.findRequiredViewAsType(source, R.id.tv_season, "field 'tvSeason'", TextView.class);
    // This lookup passes no type argument because the field is a plain View.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDownloadSize = Utils.findRequiredViewAsType(source, R.id.tv_download_size, "field 'tvDownloadSize'", TextView.class);
    target.layoutDownload = Utils.findRequiredViewAsType(source, R.id.layout_download, "field 'layoutDownload'", LinearLayout.class);
    target.layoutSeason = Utils.findRequiredViewAsType(source, R.id.layout_season, "field 'layoutSeason'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCacheListAdapter.VideoCachedHolder target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a failed unbind cannot be retried on a
    // half-cleared holder.
    this.target = null;

    target.tvCheck = null;
    target.rlCheckBox = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvSeason = null;
    target.line = null;
    target.tvSubject = null;
    target.tvCount = null;
    target.tvDownloadSize = null;
    target.layoutDownload = null;
    target.layoutSeason = null;
  }
}
