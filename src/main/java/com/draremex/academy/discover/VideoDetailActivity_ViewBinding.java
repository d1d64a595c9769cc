/*
 * Looks up the views of VideoDetailActivity's layout by resource ID and stores them in the
 * activity's fields, then clears them again on unbind. Construction searches a source view, by
 * default the window's decor view, so the layout must already be set. Unbind may run only once,
 * and it hands off to the base binding after clearing its own fields.
 */
package com.draremex.academy.discover;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.draremex.academy.base.BaseAppActivity_ViewBinding;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class VideoDetailActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  /**
   * Set only between construction and unbind; null afterward marks the bindings as cleared.
   */
  private VideoDetailActivity target;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the whole window as the search root, so every ID below must be present in the content
    // already set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the ID is absent, or if
    // a typed view is of another class; ivAdvertClose and rlVideoAdvert are fetched untyped.
    target.ivAdvertImg = Utils.findRequiredViewAsType(source, R.id.ivAdvertImg, "field 'ivAdvertImg'", ImageView.class);
    target.ivAdvertClose = Utils.findRequiredView(source, R.id.ivAdvertClose, "field 'ivAdvertClose'");
    target.rlVideoAdvert = Utils.findRequiredView(source, R.id.rlVideoAdvert, "field 'rlVideoAdvert'");
    target.mIvFingerUp = Utils.findRequiredViewAsType(source, R.id.iv_finger_up, "field 'mIvFingerUp'", ImageView.class);
    target.mRlCenterScroll = Utils.findRequiredViewAsType(source, R.id.rl_center_scroll, "field 'mRlCenterScroll'", RelativeLayout.class);
    target.mIvGuideRed = Utils.findRequiredViewAsType(source, R.id.iv_guide_inner_red, "field 'mIvGuideRed'", ImageView.class);
    target.mRlPraiseRoot = Utils.findRequiredViewAsType(source, R.id.rl_praise_root, "field 'mRlPraiseRoot'", RelativeLayout.class);
    target.mIvGuideFinger = Utils.findRequiredViewAsType(source, R.id.iv_guide_finger, "field 'mIvGuideFinger'", ImageView.class);
    target.mGuidePraiseAnimView = Utils.findRequiredViewAsType(source, R.id.rl_guide_praise_anim, "field 'mGuidePraiseAnimView'", RelativeLayout.class);
    target.mGuideScrollAnimView = Utils.findRequiredViewAsType(source, R.id.rl_guide_scroll_anim, "field 'mGuideScrollAnimView'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the exception above instead
    // of nulling the fields again.
    this.target = null;

    target.ivAdvertImg = null;
    target.ivAdvertClose = null;
    target.rlVideoAdvert = null;
    target.mIvFingerUp = null;
    target.mRlCenterScroll = null;
    target.mIvGuideRed = null;
    target.mRlPraiseRoot = null;
    target.mIvGuideFinger = null;
    target.mGuidePraiseAnimView = null;
    target.mGuideScrollAnimView = null;
    target.mRecyclerView = null;

    // The base binding clears its own fields only after this subclass has released its views.
    super.unbind();
  }
}
