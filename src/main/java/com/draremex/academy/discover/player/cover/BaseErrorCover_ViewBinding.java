/*
 * Looks up the error cover's info text and retry layout in a source view hierarchy and routes
 * retry clicks to the cover's onViewClick through a debouncing listener. unbind clears those
 * fields and detaches the listener.
 */
package com.draremex.academy.discover.player.cover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseErrorCover_ViewBinding implements Unbinder {
  private BaseErrorCover target;

  private View mRetryView;

  public BaseErrorCover_ViewBinding(final BaseErrorCover target, View source) {
    this.target = target;

    View view;
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'mInfo'", TextView.class);
    // One lookup serves both the field and the click method, so a missing view fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mRetry' and method 'onViewClick'");
    target.mRetry = Utils.castView(view, R.id.tv_retry, "field 'mRetry'", LinearLayout.class);
    // The view is kept here so unbind can still detach the listener after the cover's field is
    // nulled.
    mRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseErrorCover target = this.target;
    // A second unbind throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfo = null;
    target.mRetry = null;

    // The anonymous listener holds the cover, so detaching it stops the view from keeping the
    // cover alive.
    mRetryView.setOnClickListener(null);
    mRetryView = null;
  }
}
