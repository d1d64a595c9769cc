/*
 * Binds LocalAudioFragment's views and click handlers by resource id, and removes them again. The
 * constructor looks up each required view, stores it in the fragment's fields, and wraps the five
 * clickable views in DebouncingOnClickListener instances that call the fragment's handler methods.
 * Those views are kept so that unbind can detach the listeners; unbind may run only once and
 * clears the fragment's view fields and every stored reference.
 */
package com.draremex.academy.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LocalAudioFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here means unbind already ran.
   */
  private LocalAudioFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View viewSpeed;

  private View viewPlayback;

  private View viewBack;

  private View viewRetreat;

  private View viewForward;

  public LocalAudioFragment_ViewBinding(final LocalAudioFragment target, View source) {
    this.target = target;

    View view;
    // Each description string names the field or method that needs the view, for the error raised
    // when it is missing from the layout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_title, "field 'mTitle'", TextView.class);
    // tv_speed is both a field and a click target, so it is looked up once, then cast and given a
    // listener; iv_playback is handled the same way.
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'mSpeedText' and method 'll_speed'");
    target.mSpeedText = Utils.castView(view, R.id.tv_speed, "field 'mSpeedText'", TextView.class);
    viewSpeed = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_speed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playback, "field 'mPlayIcon' and method 'iv_audio_play'");
    target.mPlayIcon = Utils.castView(view, R.id.iv_playback, "field 'mPlayIcon'", ImageView.class);
    viewPlayback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_audio_play(v);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mProgress'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mDuration'", TextView.class);
    // Back, retreat and forward are click-only: no field is assigned, only the listener.
    view = Utils.findRequiredView(source, R.id.iv_audio_back, "method 'iv_audio_back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_audio_back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio_retreat, "method 'tv_audio_retreat'");
    viewRetreat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_audio_retreat(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio_forward, "method 'tv_audio_forward'");
    viewForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_audio_forward(v);
      }
    });
  }

  @Override
  public void unbind() {
    LocalAudioFragment target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references into the view tree.
    target.mTitle = null;
    target.mSpeedText = null;
    target.mPlayIcon = null;
    target.mProgress = null;
    target.mSeekBar = null;
    target.mDuration = null;

    // Each listener is removed before its stored view reference is dropped.
    viewSpeed.setOnClickListener(null);
    viewSpeed = null;
    viewPlayback.setOnClickListener(null);
    viewPlayback = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRetreat.setOnClickListener(null);
    viewRetreat = null;
    viewForward.setOnClickListener(null);
    viewForward = null;
  }
}
