/*
 * Wires the eight views of a live preview row holder to its fields by id, and clears them on
 * unbind. Each lookup requires the view to exist, and the typed lookups also require the right
 * class; otherwise they throw. The two status badges are bound as plain Views.
 */
package com.draremex.academy.discover.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.periscope.LikeView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveLinearAdapter$LiveLinearHolder_ViewBinding implements Unbinder {
  private LiveLinearAdapter.LiveLinearHolder target;

  @UiThread
  public LiveLinearAdapter$LiveLinearHolder_ViewBinding(LiveLinearAdapter.LiveLinearHolder target,
      View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'cover'", ImageView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.living = Utils.findRequiredView(source, R.id.view_living, "field 'living'");
    target.playback = Utils.findRequiredView(source, R.id.view_playback, "field 'playback'");
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.heart_layout, "field 'likeView'", LikeView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'likeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLinearAdapter.LiveLinearHolder target = this.target;
    // Dropping the target first means a second unbind throws IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the holder's references to the row's views after unbind.
    target.cover = null;
    target.surfaceView = null;
    target.name = null;
    target.living = null;
    target.playback = null;
    target.num = null;
    target.likeView = null;
    target.likeCount = null;
  }
}
