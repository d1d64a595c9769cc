/*
 * Fills the eight view fields of a SimpleBusinessAudioControl by id from a source view and clears
 * them in unbind. Every lookup is required, so a layout without any one of these ids fails in the
 * constructor rather than leaving a null field. The two TextView fields are also checked for type.
 * unbind may run once; a second call throws.
 */
package com.draremex.academy.vod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SimpleBusinessAudioControl_ViewBinding implements Unbinder {
  private SimpleBusinessAudioControl target;

  @UiThread
  public SimpleBusinessAudioControl_ViewBinding(SimpleBusinessAudioControl target) {
    this(target, target);
  }

  @UiThread
  public SimpleBusinessAudioControl_ViewBinding(SimpleBusinessAudioControl target, View source) {
    this.target = target;

    target.mLastWatch = Utils.findRequiredView(source, R.id.layout_last_watch_progress, "field 'mLastWatch'");
    target.mComplete = Utils.findRequiredView(source, R.id.layout_complete, "field 'mComplete'");
    target.mWatchProgress = Utils.findRequiredViewAsType(source, R.id.tv_watch_tip, "field 'mWatchProgress'", TextView.class);
    target.mNextTitle = Utils.findRequiredViewAsType(source, R.id.tv_next_title, "field 'mNextTitle'", TextView.class);
    target.mNextButton = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton'");
    target.mNetRetry = Utils.findRequiredView(source, R.id.ll_play_net_retry, "field 'mNetRetry'");
    target.mReplayButton = Utils.findRequiredView(source, R.id.replay_button, "field 'mReplayButton'");
    target.mExamButton = Utils.findRequiredView(source, R.id.exam_button, "field 'mExamButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleBusinessAudioControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the null check above.
    this.target = null;

    target.mLastWatch = null;
    target.mComplete = null;
    target.mWatchProgress = null;
    target.mNextTitle = null;
    target.mNextButton = null;
    target.mNetRetry = null;
    target.mReplayButton = null;
    target.mExamButton = null;
  }
}
