/*
 * Binds the views of a SimplePlayerControl layout to the target's fields and routes taps on the
 * landscape lock icon to its onLandLockClick, as a Butter Knife Unbinder. The constructor looks up
 * every view once, and unbind reverses that by nulling each field and detaching the lock icon's
 * click listener. A binding can be unbound only once.
 */
package com.draremex.academy.vod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SimplePlayerControl_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields. It is set to null by unbind, and that is how a second
   * unbind is detected.
   */
  private SimplePlayerControl target;

  /**
   * Kept only so unbind can remove the click listener that the constructor put on the lock icon.
   */
  private View viewLandLock;

  @UiThread
  public SimplePlayerControl_ViewBinding(SimplePlayerControl target) {
    // Uses the target itself as the root for every lookup. The call compiles only because
    // SimplePlayerControl is a View, so this fits a control that holds its own layout.
    this(target, target);
  }

  @UiThread
  public SimplePlayerControl_ViewBinding(final SimplePlayerControl target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has the wrong type.
    // The quoted text names the field in that error.
    target.mBusinessControl = Utils.findRequiredViewAsType(source, R.id.event_control, "field 'mBusinessControl'", SimpleBusinessVideoControl.class);
    // The lock icon is both a field and a click source, so it is fetched untyped first and then
    // cast separately for the field.
    view = Utils.findRequiredView(source, R.id.iv_land_lock, "field 'mOrientationLock' and method 'onLandLockClick'");
    target.mOrientationLock = Utils.castView(view, R.id.iv_land_lock, "field 'mOrientationLock'", ImageView.class);
    viewLandLock = view;
    // The debouncing listener ignores further taps until the current one has been handled on the
    // main thread, and only then calls onLandLockClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandLockClick(v);
      }
    });
    // mVcr, mTopBar, mBottomBar and mAudioModel are bound as plain View, so no type check is made
    // for them.
    target.mVcr = Utils.findRequiredView(source, R.id.layout_vcr, "field 'mVcr'");
    target.mProgressBarChangeLight = Utils.findRequiredViewAsType(source, R.id.progress_bar_change_light, "field 'mProgressBarChangeLight'", ProgressBar.class);
    target.layoutChangeLight = Utils.findRequiredViewAsType(source, R.id.layout_change_light, "field 'layoutChangeLight'", LinearLayout.class);
    target.mProgressBarChangeVolume = Utils.findRequiredViewAsType(source, R.id.progress_bar_change_volume, "field 'mProgressBarChangeVolume'", ProgressBar.class);
    target.layoutChangeVolume = Utils.findRequiredViewAsType(source, R.id.layout_change_volume, "field 'layoutChangeVolume'", LinearLayout.class);
    target.mTopBar = Utils.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mBottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTopBarTitle = Utils.findRequiredViewAsType(source, R.id.top_bar_title, "field 'mTopBarTitle'", TextView.class);
    target.mPlaybackIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_back, "field 'mPlaybackIcon'", ImageView.class);
    target.mSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mSpeed'", TextView.class);
    target.mScreenScaleIcon = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'mScreenScaleIcon'", ImageView.class);
    target.mVcrIcon = Utils.findRequiredViewAsType(source, R.id.iv_vcr_icon, "field 'mVcrIcon'", ImageView.class);
    target.mVcrProgress = Utils.findRequiredViewAsType(source, R.id.vcr_progress, "field 'mVcrProgress'", TextView.class);
    target.mVcrDuration = Utils.findRequiredViewAsType(source, R.id.vcr_duration, "field 'mVcrDuration'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgress'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDuration'", TextView.class);
    target.mVcrProgressBar = Utils.findRequiredViewAsType(source, R.id.vcr_progress_bar, "field 'mVcrProgressBar'", ProgressBar.class);
    target.mAudioModel = Utils.findRequiredView(source, R.id.iv_audio_model, "field 'mAudioModel'");
    target.mDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'mDefinition'", TextView.class);
    target.mAuditionText = Utils.findRequiredViewAsType(source, R.id.tv_audition_dif, "field 'mAuditionText'", TextView.class);
    target.mDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'mDownload'", ImageView.class);
    target.mFullScreenNext = Utils.findRequiredViewAsType(source, R.id.iv_fullscreen_next, "field 'mFullScreenNext'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimplePlayerControl target = this.target;
    // The guard clears target before any field, so a repeated call fails here instead of writing
    // to a control that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBusinessControl = null;
    target.mOrientationLock = null;
    target.mVcr = null;
    target.mProgressBarChangeLight = null;
    target.layoutChangeLight = null;
    target.mProgressBarChangeVolume = null;
    target.layoutChangeVolume = null;
    target.mTopBar = null;
    target.mBottomBar = null;
    target.mSeekBar = null;
    target.mTopBarTitle = null;
    target.mPlaybackIcon = null;
    target.mSpeed = null;
    target.mScreenScaleIcon = null;
    target.mVcrIcon = null;
    target.mVcrProgress = null;
    target.mVcrDuration = null;
    target.mProgress = null;
    target.mDuration = null;
    target.mVcrProgressBar = null;
    target.mAudioModel = null;
    target.mDefinition = null;
    target.mAuditionText = null;
    target.mDownload = null;
    target.mFullScreenNext = null;

    // Removing the listener drops the anonymous class's captured reference to the target, so the
    // lock icon no longer keeps the control reachable.
    viewLandLock.setOnClickListener(null);
    viewLandLock = null;
  }
}
