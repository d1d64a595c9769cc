/*
 * Binds the single video view of VideoPlayerActivity's layout into mVideoView and clears it on
 * unbind, following the same pattern as the base binding it extends.
 */
package com.draremex.academy.discover;

import android.view.View;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoPlayerActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private VideoPlayerActivity target;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.baseVideoView, "field 'mVideoView'", BaseVideoView.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // On a second unbind, target is already null, so the call throws instead of clearing the field
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;

    super.unbind();
  }
}
