/*
 * Binds the audio view holder's three views from an inflated item layout and clears them again on
 * unbind, following the ButterKnife Unbinder contract.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class AnswerAudioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerAudioAdapter.ViewHolder target;

  public AnswerAudioAdapter$ViewHolder_ViewBinding(AnswerAudioAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView fails if the id is absent from the source view, so the item layout must
    // contain all three ids.
    target.fl_layout = Utils.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
    target.ivAudio = Utils.findRequiredView(source, R.id.iv_audio, "field 'ivAudio'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerAudioAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_layout = null;
    target.ivAudio = null;
    target.tvTime = null;
  }
}
