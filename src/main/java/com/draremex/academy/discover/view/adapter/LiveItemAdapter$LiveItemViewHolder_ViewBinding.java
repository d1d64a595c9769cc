/*
 * Wires the views of a live-item row holder to their fields by resource id, and releases them
 * again. The constructor fills every field from the inflated row. unbind later clears them and can
 * succeed only once per binding instance.
 */
package com.draremex.academy.discover.view.adapter;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveItemAdapter$LiveItemViewHolder_ViewBinding implements Unbinder {
  private LiveItemAdapter.LiveItemViewHolder target;

  public LiveItemAdapter$LiveItemViewHolder_ViewBinding(LiveItemAdapter.LiveItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has the wrong type. The
    // quoted field name appears in that error message.
    target.cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'cover'", ImageView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'head'", ImageView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'teacherName'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'num'", TextView.class);
    // The two edge views are bound as plain View, so no cast or type check is made.
    target.startView = Utils.findRequiredView(source, R.id.start_view, "field 'startView'");
    target.endView = Utils.findRequiredView(source, R.id.end_view, "field 'endView'");
    target.livingTv = Utils.findRequiredViewAsType(source, R.id.living_tv, "field 'livingTv'", TextView.class);
    target.backPlayTv = Utils.findRequiredViewAsType(source, R.id.back_play_tv, "field 'backPlayTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveItemAdapter.LiveItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the binding can't be reused after
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the instance holds no link to the
    // holder once unbind returns.
    this.target = null;

    target.cover = null;
    target.head = null;
    target.surfaceView = null;
    target.name = null;
    target.teacherName = null;
    target.num = null;
    target.startView = null;
    target.endView = null;
    target.livingTv = null;
    target.backPlayTv = null;
  }
}
