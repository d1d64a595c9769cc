/*
 * Binds a SimpleBusinessVideoControl's layout views to its fields and routes clicks on the
 * definition view to onDefinitionClick. The constructor looks up each view by id under a root
 * view. unbind reverses this: it nulls every bound field and removes the click listener. It may
 * run only once.
 */
package com.draremex.academy.vod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.academy.view.LoadingProgressView;
import com.draremex.app.android.DraremexAcademy.h4.R;

public class SimpleBusinessVideoControl_ViewBinding implements Unbinder {
  /**
   * Holds the control until unbind. Null means the bindings are cleared, so a second unbind
   * throws.
   */
  private SimpleBusinessVideoControl target;

  /**
   * Kept separately so unbind can still reach the view and remove its listener after
   * target.mDefinition has been nulled.
   */
  private View mDefinitionClickView;

  @UiThread
  public SimpleBusinessVideoControl_ViewBinding(SimpleBusinessVideoControl target) {
    // Uses the control itself as the root view for the lookups, so its own child views must
    // contain every id below.
    this(target, target);
  }

  @UiThread
  public SimpleBusinessVideoControl_ViewBinding(final SimpleBusinessVideoControl target,
      View source) {
    this.target = target;

    // Each required lookup fails if the id is absent under source. The quoted text names the field
    // in that error.
    target.mLastWatch = Utils.findRequiredView(source, R.id.layout_last_watch_progress, "field 'mLastWatch'");
    target.mChangeLine = Utils.findRequiredView(source, R.id.layout_change_line, "field 'mChangeLine'");
    target.mLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'mLoading'");
    target.mComplete = Utils.findRequiredView(source, R.id.layout_complete, "field 'mComplete'");
    target.mBuy = Utils.findRequiredView(source, R.id.layout_buy, "field 'mBuy'");
    // The AsType variant also casts the found view to the given class, here TextView.
    target.mWatchProgress = Utils.findRequiredViewAsType(source, R.id.tv_watch_tip, "field 'mWatchProgress'", TextView.class);
    target.mLoadingProgressView = Utils.findRequiredViewAsType(source, R.id.loading_progress_view, "field 'mLoadingProgressView'", LoadingProgressView.class);
    target.mNextTitle = Utils.findRequiredViewAsType(source, R.id.tv_next_title, "field 'mNextTitle'", TextView.class);
    target.mNextButton = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton'");
    target.mNetRetry = Utils.findRequiredView(source, R.id.ll_play_net_retry, "field 'mNetRetry'");
    target.mReplayButton = Utils.findRequiredView(source, R.id.replay_button, "field 'mReplayButton'");
    target.mExamButton = Utils.findRequiredView(source, R.id.exam_button, "field 'mExamButton'");
    // One view serves as both the mDefinition field and the click target, so its description names
    // both.
    View view = Utils.findRequiredView(source, R.id.layout_definition, "field 'mDefinition' and method 'onDefinitionClick'");
    target.mDefinition = view;
    mDefinitionClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDefinitionClick(clickedView);
      }
    });
    target.mHeightDefinition = Utils.findRequiredViewAsType(source, R.id.tv_height_definition, "field 'mHeightDefinition'", TextView.class);
    target.mNormalDefinition = Utils.findRequiredViewAsType(source, R.id.tv_normal_definition, "field 'mNormalDefinition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleBusinessVideoControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call hit the guard above.
    this.target = null;

    target.mLastWatch = null;
    target.mChangeLine = null;
    target.mLoading = null;
    target.mComplete = null;
    target.mBuy = null;
    target.mWatchProgress = null;
    target.mLoadingProgressView = null;
    target.mNextTitle = null;
    target.mNextButton = null;
    target.mNetRetry = null;
    target.mReplayButton = null;
    target.mExamButton = null;
    target.mDefinition = null;
    target.mHeightDefinition = null;
    target.mNormalDefinition = null;

    // Removing the listener drops the anonymous class's captured reference to the control.
    mDefinitionClickView.setOnClickListener(null);
    mDefinitionClickView = null;
  }
}
