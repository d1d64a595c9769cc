/*
 * Binds the views of one recommended-author row to the fields of RecFollowViewHolder and later
 * releases them. The constructor looks up each view by id inside the given source view and stores
 * it on the holder. unbind then drops the holder and nulls every one of those fields. It may run
 * only once per binding.
 */
package com.draremex.academy.discover.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.me.info.view.FollowView;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class RecFollowAdapter$RecFollowViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private RecFollowAdapter.RecFollowViewHolder target;

  public RecFollowAdapter$RecFollowViewHolder_ViewBinding(RecFollowAdapter.RecFollowViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids makes the call throw, with the
    // quoted field name in the message. The AsType form also checks the view's class, while plain
    // findRequiredView keeps the result as a View.
    target.tvRecForU = Utils.findRequiredViewAsType(source, R.id.tv_rec_for_u, "field 'tvRecForU'", TextView.class);
    target.rlUserInfo = Utils.findRequiredView(source, R.id.rl_user_info_rec, "field 'rlUserInfo'");
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.civ_head_rec, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_rec, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc_rec, "field 'tvDesc'", TextView.class);
    target.followView = Utils.findRequiredViewAsType(source, R.id.view_follow, "field 'followView'", FollowView.class);
    target.cardView1 = Utils.findRequiredView(source, R.id.cv_view, "field 'cardView1'");
    target.cardView2 = Utils.findRequiredView(source, R.id.cv_view2, "field 'cardView2'");
    target.newsSmallIv = Utils.findRequiredViewAsType(source, R.id.news_small_iv, "field 'newsSmallIv'", ImageView.class);
    target.newsSmallIv2 = Utils.findRequiredViewAsType(source, R.id.news_small_iv2, "field 'newsSmallIv2'", ImageView.class);
    target.newsTvNewJustTxt = Utils.findRequiredViewAsType(source, R.id.news_tv_new, "field 'newsTvNewJustTxt'", TextView.class);
    target.newsTvNewJustTxt2 = Utils.findRequiredViewAsType(source, R.id.news_tv_new2, "field 'newsTvNewJustTxt2'", TextView.class);
    target.tvPvSee = Utils.findRequiredViewAsType(source, R.id.tv_see_pv, "field 'tvPvSee'", TextView.class);
    target.tvPvSee2 = Utils.findRequiredViewAsType(source, R.id.tv_see_pv2, "field 'tvPvSee2'", TextView.class);
    target.iconVideo = Utils.findRequiredView(source, R.id.news_video_iv, "field 'iconVideo'");
    target.iconVideo2 = Utils.findRequiredView(source, R.id.news_video_iv2, "field 'iconVideo2'");
  }

  @Override
  public void unbind() {
    // The holder is copied into a local before the field is cleared, so the nulling below still
    // has a target after this.target is reset. A second call finds null and throws.
    RecFollowAdapter.RecFollowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the holder's references to the row's views once unbinding is
    // done.
    target.tvRecForU = null;
    target.rlUserInfo = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvDesc = null;
    target.followView = null;
    target.cardView1 = null;
    target.cardView2 = null;
    target.newsSmallIv = null;
    target.newsSmallIv2 = null;
    target.newsTvNewJustTxt = null;
    target.newsTvNewJustTxt2 = null;
    target.tvPvSee = null;
    target.tvPvSee2 = null;
    target.iconVideo = null;
    target.iconVideo2 = null;
  }
}
