/*
 * Puts a video row's views into the holder's fields by looking each one up by id in the row view,
 * and clears them again on unbind. Building the object does the binding, and unbind may run only
 * once.
 */
package com.draremex.academy.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class EnqueueDownloadAdapter$VideoHolder_ViewBinding implements Unbinder {
  private EnqueueDownloadAdapter.VideoHolder target;

  public EnqueueDownloadAdapter$VideoHolder_ViewBinding(EnqueueDownloadAdapter.VideoHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'duration'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'size'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'state'", ImageView.class);
    // The divider is fetched without a type check because the holder declares it as a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    EnqueueDownloadAdapter.VideoHolder target = this.target;
    // A second unbind finds the target already nulled and throws, so the owner must release this
    // binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.duration = null;
    target.size = null;
    target.state = null;
    target.divider = null;
  }
}
