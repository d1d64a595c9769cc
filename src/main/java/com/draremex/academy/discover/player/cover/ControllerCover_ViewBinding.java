/*
 * Binds ControllerCover's eight view fields from its inflated view and routes taps on the two
 * play-state icons to target.onViewClick. The two clickable views are kept in their own fields so
 * unbind can detach their listeners after clearing the cover's fields. Construction fails if any
 * required id is missing.
 */
package com.draremex.academy.discover.player.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ControllerCover_ViewBinding implements Unbinder {
  private ControllerCover target;

  private View stateIconView;

  private View middleStateIconView;

  public ControllerCover_ViewBinding(final ControllerCover target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; the description string names both
    // so a missing id reports each use.
    view = Utils.findRequiredView(source, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon' and method 'onViewClick'");
    target.mStateIcon = Utils.castView(view, R.id.cover_player_controller_image_view_play_state, "field 'mStateIcon'", ImageView.class);
    stateIconView = view;
    // Both icons call the same onViewClick, which has to tell them apart by the View it receives;
    // the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_player_image_view_play_state, "field 'mMiddleStateIcon' and method 'onViewClick'");
    target.mMiddleStateIcon = Utils.castView(view, R.id.cover_player_image_view_play_state, "field 'mMiddleStateIcon'", ImageView.class);
    middleStateIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_text_view_total_time, "field 'mTotalTime'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_player_controller_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mBottomSeekBar = Utils.findRequiredViewAsType(source, R.id.cover_bottom_seek_bar, "field 'mBottomSeekBar'", SeekBar.class);
    // These two containers are bound as plain View, so no cast check is made.
    target.mBottomContainer = Utils.findRequiredView(source, R.id.cover_player_controller_bottom_container, "field 'mBottomContainer'");
    target.mBottomContainerRl = Utils.findRequiredView(source, R.id.cover_player_controller_bottom_rl, "field 'mBottomContainerRl'");
    target.mRlLayoutControllerCoverRoot = Utils.findRequiredViewAsType(source, R.id.rl_layout_controller_cover_root, "field 'mRlLayoutControllerCoverRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ControllerCover target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateIcon = null;
    target.mMiddleStateIcon = null;
    target.mTotalTime = null;
    target.mSeekBar = null;
    target.mBottomSeekBar = null;
    target.mBottomContainer = null;
    target.mBottomContainerRl = null;
    target.mRlLayoutControllerCoverRoot = null;

    // Each anonymous listener captures the cover, so clearing it stops the views from holding the
    // cover after unbind.
    stateIconView.setOnClickListener(null);
    stateIconView = null;
    middleStateIconView.setOnClickListener(null);
    middleStateIconView = null;
  }
}
