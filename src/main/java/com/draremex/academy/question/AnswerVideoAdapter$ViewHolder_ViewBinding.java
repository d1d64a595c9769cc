/*
 * Binds the video view holder's duration label from an inflated item and sets it to null on
 * unbind; unbinding a second time throws IllegalStateException.
 */
package com.draremex.academy.question;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class AnswerVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerVideoAdapter.ViewHolder target;

  public AnswerVideoAdapter$ViewHolder_ViewBinding(AnswerVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The item layout must contain tv_time as a TextView, or binding fails.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
