/*
 * Fills SailHeaderView's view fields for ButterKnife. The constructor looks up each id under the
 * source view, checks its type and stores it in the matching field, and unbind sets those fields
 * back to null. Binding must happen after the layout is inflated into the view, and unbind may run
 * only once.
 */
package com.draremex.academy.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.CircleImageView;
import com.draremex.academy.view.ShadowLayout;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.viewpagerindicator.CirclePageIndicator;

public class SailHeaderView_ViewBinding implements Unbinder {
  /**
   * The bound view. It becomes null after unbind, which is how a second unbind is detected.
   */
  private SailHeaderView target;

  @UiThread
  public SailHeaderView_ViewBinding(SailHeaderView target) {
    // Equivalent to passing the view as its own search root, which is what ButterKnife.bind(this,
    // this) in SailHeaderView does.
    this(target, target);
  }

  @UiThread
  public SailHeaderView_ViewBinding(SailHeaderView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is not found
    // under source or the view has a different type. A layout lacking any of these twenty ids
    // therefore fails at bind time.
    target.ivTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avatar, "field 'ivTeacherAvatar'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.llLivingEnter = Utils.findRequiredViewAsType(source, R.id.ll_living_enter, "field 'llLivingEnter'", LinearLayout.class);
    target.llLive = Utils.findRequiredViewAsType(source, R.id.ll_live, "field 'llLive'", LinearLayout.class);
    target.hx_timer_view = Utils.findRequiredViewAsType(source, R.id.hx_timer_view, "field 'hx_timer_view'", TimerView.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    target.ivVideoExperienceLabel = Utils.findRequiredViewAsType(source, R.id.iv_video_experience_label, "field 'ivVideoExperienceLabel'", ImageView.class);
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.tvExperienceTitle = Utils.findRequiredViewAsType(source, R.id.tv_experience_title, "field 'tvExperienceTitle'", TextView.class);
    target.videoExperience = Utils.findRequiredViewAsType(source, R.id.video_experience, "field 'videoExperience'", ShadowLayout.class);
    target.ivNewGift = Utils.findRequiredViewAsType(source, R.id.iv_new_gift, "field 'ivNewGift'", ImageView.class);
    // live is the ShadowLayout card whose visibility the header's margin logic reads.
    target.live = Utils.findRequiredViewAsType(source, R.id.live, "field 'live'", ShadowLayout.class);
    target.vpIndicator = Utils.findRequiredViewAsType(source, R.id.vp_indicator, "field 'vpIndicator'", CirclePageIndicator.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
    target.llRecommendTitle = Utils.findRequiredViewAsType(source, R.id.ll_recommend_title, "field 'llRecommendTitle'", LinearLayout.class);
    target.llCouponCount = Utils.findRequiredViewAsType(source, R.id.ll_coupon_count, "field 'llCouponCount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SailHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this object holds no reference to the view afterward
    // and a repeated call hits the check above.
    this.target = null;

    // After this, any header method that touches a view field meets null. unbind therefore belongs
    // only at the end of the view's use.
    target.ivTeacherAvatar = null;
    target.tvTeacherName = null;
    target.llTeacher = null;
    target.tvLiveName = null;
    target.tvLiveTime = null;
    target.llLivingEnter = null;
    target.llLive = null;
    target.hx_timer_view = null;
    target.vpBanner = null;
    target.ivVideoExperienceLabel = null;
    target.ivVideoPlay = null;
    target.tvExperienceTitle = null;
    target.videoExperience = null;
    target.ivNewGift = null;
    target.live = null;
    target.vpIndicator = null;
    target.rlBanner = null;
    target.tvCouponCount = null;
    target.llRecommendTitle = null;
    target.llCouponCount = null;
  }
}
