/*
 * Connects a PlayerControlView to the views inside it. The constructor looks up each required view
 * by id, assigns it to the matching field, and attaches click forwarding for the iv_land_lock and
 * iv_land_ar views; unbind() reverses all of that. Any missing id or wrong view type stops binding
 * with an error that quotes the field or method description. The target's fields hold views only
 * between construction and unbind().
 */
package com.draremex.academy.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import unnamed.R;

public class PlayerControlView_ViewBinding implements Unbinder {
  private PlayerControlView target;

  private View landLockView;

  private View landArView;

  /**
   * Uses the control view itself as the search root, which works because the target is a View
   * whose children carry these ids.
   */
  public PlayerControlView_ViewBinding(PlayerControlView target) {
    this(target, target);
  }

  /**
   * source is the root searched for every id and target receives the fields and clicks; target is
   * final so the anonymous listeners can call it.
   */
  public PlayerControlView_ViewBinding(final PlayerControlView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it to the given class, so a layout that uses
    // a different view type for an id fails here rather than at first use.
    target.mBusinessControl = Utils.findRequiredViewAsType(source, R.id.event_control, "field 'mBusinessControl'", BusinessVideoControlView.class);
    // This one view serves both as the mOrientationLock field and as the click source, so it is
    // looked up once and cast separately.
    view = Utils.findRequiredView(source, R.id.iv_land_lock, "field 'mOrientationLock' and method 'onLandLockClick'");
    target.mOrientationLock = Utils.castView(view, R.id.iv_land_lock, "field 'mOrientationLock'", ImageView.class);
    // Kept so unbind() can remove the listener without looking the view up again.
    landLockView = view;
    // The DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not
    // run onLandLockClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandLockClick(v);
      }
    });
    // mVcr, mTopBar, mBottomBar and mEndAr are bound as plain View with no cast, so a view of any
    // type with those ids is accepted.
    target.mVcr = Utils.findRequiredView(source, R.id.layout_vcr, "field 'mVcr'");
    // The two ProgressBar and LinearLayout pairs are checked against those exact classes.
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
    target.mDefinition = Utils.findRequiredViewAsType(source, R.id.tv_definition, "field 'mDefinition'", TextView.class);
    target.mIvEvaluate = Utils.findRequiredViewAsType(source, R.id.iv_evaluate, "field 'mIvEvaluate'", ImageView.class);
    target.mAuditionText = Utils.findRequiredViewAsType(source, R.id.tv_audition_dif, "field 'mAuditionText'", TextView.class);
    target.mDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'mDownload'", ImageView.class);
    target.mFullScreenNext = Utils.findRequiredViewAsType(source, R.id.iv_fullscreen_next, "field 'mFullScreenNext'", ImageView.class);
    // These typed lookups, like the others from mBusinessControl on, bind no click handler here.
    target.imvMore = Utils.findRequiredViewAsType(source, R.id.imv_more, "field 'imvMore'", ImageView.class);
    target.imvDlnaTv = Utils.findRequiredViewAsType(source, R.id.imv_dlna_tv, "field 'imvDlnaTv'", ImageView.class);
    target.imvVideoToAudio = Utils.findRequiredViewAsType(source, R.id.imv_video_to_audio, "field 'imvVideoToAudio'", ImageView.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    target.layoutDlna = Utils.findRequiredViewAsType(source, R.id.layout_dlna, "field 'layoutDlna'", LinearLayout.class);
    target.txtDlnaDevice = Utils.findRequiredViewAsType(source, R.id.txt_dlna_device, "field 'txtDlnaDevice'", TextView.class);
    target.txtDlnaTips = Utils.findRequiredViewAsType(source, R.id.txt_dlna_tips, "field 'txtDlnaTips'", TextView.class);
    target.txtDlnaStop = Utils.findRequiredViewAsType(source, R.id.txt_dlna_stop, "field 'txtDlnaStop'", TextView.class);
    target.txtVideoEvaluate = Utils.findRequiredViewAsType(source, R.id.txt_video_evaluate, "field 'txtVideoEvaluate'", TextView.class);
    target.mEndAr = Utils.findRequiredView(source, R.id.end_ar, "field 'mEndAr'");
    // Same pattern as the lock view: one lookup feeds both mLandAr and the onLandArClick
    // forwarder.
    view = Utils.findRequiredView(source, R.id.iv_land_ar, "field 'mLandAr' and method 'onLandArClick'");
    target.mLandAr = Utils.castView(view, R.id.iv_land_ar, "field 'mLandAr'", ImageView.class);
    landArView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLandArClick(v);
      }
    });
    // The RecyclerView is only assigned; no adapter or layout manager is set here.
    target.mArRecyclerView = Utils.findRequiredViewAsType(source, R.id.ar_list_view, "field 'mArRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlayerControlView target = this.target;
    // Clearing target first makes a repeated unbind() throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is reset to null, so the control view keeps no
    // references to the old views and code that uses them after unbind() meets null.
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
    target.mDefinition = null;
    target.mIvEvaluate = null;
    target.mAuditionText = null;
    target.mDownload = null;
    target.mFullScreenNext = null;
    target.imvMore = null;
    target.imvDlnaTv = null;
    target.imvVideoToAudio = null;
    target.layoutMore = null;
    target.layoutDlna = null;
    target.txtDlnaDevice = null;
    target.txtDlnaTips = null;
    target.txtDlnaStop = null;
    target.txtVideoEvaluate = null;
    target.mEndAr = null;
    target.mLandAr = null;
    target.mArRecyclerView = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach a
    // target whose fields are now null.
    landLockView.setOnClickListener(null);
    landLockView = null;
    landArView.setOnClickListener(null);
    landArView = null;
  }
}
