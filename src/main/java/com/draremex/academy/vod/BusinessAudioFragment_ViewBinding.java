/*
 * Wires BusinessAudioFragment's view fields and click handlers to views found by id under the view
 * passed as source. Twelve fields receive views, and fourteen views get debouncing click listeners
 * that forward to the fragment method named in each lookup. Every clickable view is also kept in a
 * private field so unbind can detach its listener. Because event_control is found under the same
 * source, the ids replay_button, exam_button and next_button (also bound in
 * BusinessAudioControlView) resolve to buttons inside that control. unbind may run once only.
 */
package com.draremex.academy.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.CircleImageView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BusinessAudioFragment_ViewBinding implements Unbinder {
  private BusinessAudioFragment target;

  /**
   * These views are held only so unbind can remove their listeners; the fragment itself keeps no
   * reference to most of them.
   */
  private View mSpeedView;
  private View mPlayIconView;
  private View mDownloadView;
  private View mBackView;
  private View mVideoModelView;
  private View mRetreatView;
  private View mAvatarView;
  private View mForwardView;
  private View mReloadView;
  private View mReplayView;
  private View mExamView;
  private View mAnalysisReplayView;
  private View mAnalysisExamView;
  private View mNextView;

  /**
   * Every lookup is required: a missing id throws IllegalStateException with the quoted field or
   * method description, and a view of the wrong class fails in the cast. target is final so the
   * anonymous listeners can call back into it.
   */
  public BusinessAudioFragment_ViewBinding(final BusinessAudioFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'mTitle'", TextView.class);
    // This local is reused for each view that needs a listener: it is looked up once, cast into a
    // fragment field if there is one, remembered in a private field, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'mSpeedText' and method 'onSpeedClick'");
    target.mSpeedText = Utils.castView(view, R.id.tv_speed, "field 'mSpeedText'", TextView.class);
    mSpeedView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances. A second
    // click on any bound view is dropped until the main thread runs the posted reset, so two
    // handlers cannot fire from the same burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpeedClick(v);
      }
    });
    target.mSonicWaveView = Utils.findRequiredViewAsType(source, R.id.sonic_wave_view, "field 'mSonicWaveView'", SonicWaveView.class);
    target.mTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.teacher_avatar, "field 'mTeacherAvatar'", CircleImageView.class);
    target.mAvatarPause = Utils.findRequiredViewAsType(source, R.id.iv_avatar_pause, "field 'mAvatarPause'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'mPlayIcon' and method 'iv_audio_play'");
    target.mPlayIcon = Utils.castView(view, R.id.iv_audio_play, "field 'mPlayIcon'", ImageView.class);
    mPlayIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_audio_play(v);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mProgress'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mDuration'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onDownloadClick'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    mDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClick(v);
      }
    });
    // The control view is bound as a typed field with no listener. Its inner buttons get their
    // click handlers further down, through their own ids.
    target.mBusinessControl = Utils.findRequiredViewAsType(source, R.id.event_control, "field 'mBusinessControl'", BusinessAudioControlView.class);
    // From here on, the views have only a click method and no fragment field, so the private field
    // is their only reference.
    view = Utils.findRequiredView(source, R.id.iv_audio_back, "method 'iv_audio_back'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_audio_back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_model, "method 'onVideoModelClick'");
    mVideoModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoModelClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio_retreat, "method 'tv_audio_retreat'");
    mRetreatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_audio_retreat(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'rl_avatar'");
    mAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_avatar(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio_forward, "method 'tv_audio_forward'");
    mForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_audio_forward(v);
      }
    });
    // The clickable retry element is txt_play_net_retry. The ll_play_net_retry panel that
    // BusinessAudioControlView shows and hides is a separate id.
    view = Utils.findRequiredView(source, R.id.txt_play_net_retry, "method 'onReloadClick'");
    mReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReloadClick(v);
      }
    });
    // These handlers can only be reached when BusinessAudioControlView.renderComplete or render
    // has made the matching button and its panel visible.
    view = Utils.findRequiredView(source, R.id.replay_button, "method 'onReplayClick'");
    mReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReplayClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_button, "method 'onExamClick'");
    mExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExamClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_replay_button, "method 'onAnalysisReplayClick'");
    mAnalysisReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnalysisReplayClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_exam_button, "method 'onAnalysisExamClick'");
    mAnalysisExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnalysisExamClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "method 'onPlayNextClick'");
    mNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayNextClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BusinessAudioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws before touching any already-nulled
    // field.
    this.target = null;

    target.mTitle = null;
    target.mSpeedText = null;
    target.mSonicWaveView = null;
    target.mTeacherAvatar = null;
    target.mAvatarPause = null;
    target.mPlayIcon = null;
    target.mProgress = null;
    target.mSeekBar = null;
    target.mDuration = null;
    target.mProgressBar = null;
    target.ivDownload = null;
    target.mBusinessControl = null;

    // Each anonymous listener holds the fragment, so listeners are detached before the references
    // are dropped. Otherwise a view that outlives the binding would keep the fragment reachable
    // and could call into it after its fields are null.
    mSpeedView.setOnClickListener(null);
    mSpeedView = null;
    mPlayIconView.setOnClickListener(null);
    mPlayIconView = null;
    mDownloadView.setOnClickListener(null);
    mDownloadView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
    mVideoModelView.setOnClickListener(null);
    mVideoModelView = null;
    mRetreatView.setOnClickListener(null);
    mRetreatView = null;
    mAvatarView.setOnClickListener(null);
    mAvatarView = null;
    mForwardView.setOnClickListener(null);
    mForwardView = null;
    mReloadView.setOnClickListener(null);
    mReloadView = null;
    mReplayView.setOnClickListener(null);
    mReplayView = null;
    mExamView.setOnClickListener(null);
    mExamView = null;
    mAnalysisReplayView.setOnClickListener(null);
    mAnalysisReplayView = null;
    mAnalysisExamView.setOnClickListener(null);
    mAnalysisExamView = null;
    mNextView.setOnClickListener(null);
    mNextView = null;
  }
}
