/*
 * Binds the four views of an old-cache list row to the fields of its holder and clears them again.
 * The constructor looks each view up by id in the row's root view and casts it to the field's
 * type. unbind may run only once per instance: a second call finds the target already cleared and
 * throws.
 */
package com.draremex.academy.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecordDownloadManagerAdapter$OldCacheHolder_ViewBinding implements Unbinder {
  private RecordDownloadManagerAdapter.OldCacheHolder target;

  @UiThread
  public RecordDownloadManagerAdapter$OldCacheHolder_ViewBinding(
      RecordDownloadManagerAdapter.OldCacheHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type, so item_old_video_cache_list must contain all four ids.
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRlCheckBox = Utils.findRequiredViewAsType(source, R.id.rl_check_box, "field 'mRlCheckBox'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDownloadManagerAdapter.OldCacheHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so any later unbind fails fast at the
    // check above.
    this.target = null;

    target.mIv = null;
    target.mTvSize = null;
    target.mTvCount = null;
    target.mRlCheckBox = null;
  }
}
