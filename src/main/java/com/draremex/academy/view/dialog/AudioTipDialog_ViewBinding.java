/*
 * Binds AudioTipDialog's three TextView fields by resource id from the given root view and sets
 * them back to null on unbind.
 */
package com.draremex.academy.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class AudioTipDialog_ViewBinding implements Unbinder {
  private AudioTipDialog target;

  public AudioTipDialog_ViewBinding(AudioTipDialog target, View source) {
    this.target = target;

    // Each lookup requires the id to be present and the view to be a TextView.
    target.tvSelectTip = Utils.findRequiredViewAsType(source, R.id.tv_select_tip, "field 'tvSelectTip'", TextView.class);
    target.btnAudio = Utils.findRequiredViewAsType(source, R.id.btn_audio, "field 'btnAudio'", TextView.class);
    target.btnVideo = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'btnVideo'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioTipDialog target = this.target;
    // The first unbind sets target to null, so a second call fails here; each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectTip = null;
    target.btnAudio = null;
    target.btnVideo = null;
  }
}
