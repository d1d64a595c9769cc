/*
 * Fills BusinessAudioControlView's seven view fields from the children found by id under a source
 * view, and clears them again on unbind. The one-argument constructor searches the target itself,
 * which is how the children inflated into the FrameLayout are found. Each lookup throws if its id
 * is missing, and the title lookup also throws if that view is not a TextView.
 */
package com.draremex.academy.vod;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BusinessAudioControlView_ViewBinding implements Unbinder {
  private BusinessAudioControlView target;

  public BusinessAudioControlView_ViewBinding(BusinessAudioControlView target) {
    this(target, target);
  }

  public BusinessAudioControlView_ViewBinding(BusinessAudioControlView target, View source) {
    this.target = target;

    target.mComplete = Utils.findRequiredView(source, R.id.layout_complete, "field 'mComplete'");
    target.mAnalysisComplete = Utils.findRequiredView(source, R.id.layout_analysis_complete, "field 'mAnalysisComplete'");
    target.mNextTitle = Utils.findRequiredViewAsType(source, R.id.tv_next_title, "field 'mNextTitle'", TextView.class);
    target.mNextButton = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton'");
    target.mNetRetry = Utils.findRequiredView(source, R.id.ll_play_net_retry, "field 'mNetRetry'");
    target.mReplayButton = Utils.findRequiredView(source, R.id.replay_button, "field 'mReplayButton'");
    target.mExamButton = Utils.findRequiredView(source, R.id.exam_button, "field 'mExamButton'");
  }

  @Override
  public void unbind() {
    BusinessAudioControlView target = this.target;
    // Nulling target on the first call makes any second unbind fail loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mComplete = null;
    target.mAnalysisComplete = null;
    target.mNextTitle = null;
    target.mNextButton = null;
    target.mNetRetry = null;
    target.mReplayButton = null;
    target.mExamButton = null;
  }
}
