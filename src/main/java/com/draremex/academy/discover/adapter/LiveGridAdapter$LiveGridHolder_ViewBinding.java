/*
 * Fills LiveGridHolder's five view fields by looking up ids in the given root view, and clears
 * them again in unbind. Each binding can be unbound only once.
 */
package com.draremex.academy.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.R;

public class LiveGridAdapter$LiveGridHolder_ViewBinding implements Unbinder {
  private LiveGridAdapter.LiveGridHolder target;

  public LiveGridAdapter$LiveGridHolder_ViewBinding(LiveGridAdapter.LiveGridHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has the wrong type; the quoted field
    // name goes into that error message.
    target.cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'cover'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.living = Utils.findRequiredView(source, R.id.view_living, "field 'living'");
    target.playback = Utils.findRequiredView(source, R.id.view_playback, "field 'playback'");
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveGridAdapter.LiveGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind throw instead of clearing the fields twice.
    this.target = null;

    target.cover = null;
    target.name = null;
    target.living = null;
    target.playback = null;
    target.num = null;
  }
}
