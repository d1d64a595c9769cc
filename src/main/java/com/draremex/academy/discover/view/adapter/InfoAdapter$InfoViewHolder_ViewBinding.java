/*
 * Looks up each view of an InfoAdapter.InfoViewHolder by resource id inside the given item view,
 * stores it in the holder's fields, and clears those fields again on unbind. The constructor does
 * every lookup at once, so each listed id must exist in the inflated layout. unbind may run only
 * once per binding instance, and afterwards all of the holder's view fields are null.
 */
package com.draremex.academy.discover.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draremex.academy.view.CircleImageView;

import unnamed.R;

public class InfoAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null so that a second unbind can be
   * detected.
   */
  private InfoAdapter.InfoViewHolder target;

  /**
   * Each lookup is required: ButterKnife throws if an id is absent from source, and the quoted
   * field description goes into that error message. A view of the wrong class fails the type cast
   * the same way.
   */
  public InfoAdapter$InfoViewHolder_ViewBinding(InfoAdapter.InfoViewHolder target, View source) {
    this.target = target;

    target.newsSmallIv = Utils.findRequiredViewAsType(source, R.id.news_small_iv, "field 'newsSmallIv'", ImageView.class);
    target.newsBigIv = Utils.findRequiredViewAsType(source, R.id.news_big_iv, "field 'newsBigIv'", ImageView.class);
    target.newsVideoIv = Utils.findRequiredViewAsType(source, R.id.news_video_iv, "field 'newsVideoIv'", ImageView.class);
    target.newsTvNewJustTxt = Utils.findRequiredViewAsType(source, R.id.news_tv_new_just_txt_rec, "field 'newsTvNewJustTxt'", TextView.class);
    // Stored as a plain View because the holder field is declared as View, so no class check is
    // made; the same holds for ivRudeAnim, rlTopic and the two cell roots below.
    target.rlGoodsInfo = Utils.findRequiredView(source, R.id.rl_goods_bottom_view, "field 'rlGoodsInfo'");
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tvSaleNum, "field 'tvSaleNum'", TextView.class);
    target.tvFacePrice = Utils.findRequiredViewAsType(source, R.id.tvFacePrice, "field 'tvFacePrice'", TextView.class);
    target.ivRudeAnim = Utils.findRequiredView(source, R.id.iv_rude_anim, "field 'ivRudeAnim'");
    target.ivRecBg = Utils.findRequiredViewAsType(source, R.id.news_big_iv_rec, "field 'ivRecBg'", ImageView.class);
    target.newsTv = Utils.findRequiredViewAsType(source, R.id.news_tv, "field 'newsTv'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount_rec, "field 'tvDiscount'", TextView.class);
    target.llBottomPart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_part, "field 'llBottomPart'", LinearLayout.class);
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPvCount = Utils.findRequiredViewAsType(source, R.id.tv_pv_count, "field 'tvPvCount'", TextView.class);
    target.rlTxtVideo = Utils.findRequiredViewAsType(source, R.id.rlTxtVideo, "field 'rlTxtVideo'", RelativeLayout.class);
    target.rlTopic = Utils.findRequiredView(source, R.id.rlTopic, "field 'rlTopic'");
    target.viewCellRealVideoTxtRootView = Utils.findRequiredView(source, R.id.rl_video_txt_cell_root_view, "field 'viewCellRealVideoTxtRootView'");
    target.viewCellAdvert = Utils.findRequiredView(source, R.id.rl_rec_course_advert, "field 'viewCellAdvert'");
    target.ivTopicFace = Utils.findRequiredViewAsType(source, R.id.ivTopicFace, "field 'ivTopicFace'", ImageView.class);
    target.ivTopicFaceSmall = Utils.findRequiredViewAsType(source, R.id.ivTopicFaceSmall, "field 'ivTopicFaceSmall'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoAdapter.InfoViewHolder target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder fields are reset, so this binding stops referencing the holder as
    // soon as unbind starts.
    this.target = null;

    target.newsSmallIv = null;
    target.newsBigIv = null;
    target.newsVideoIv = null;
    target.newsTvNewJustTxt = null;
    target.rlGoodsInfo = null;
    target.tvSaleNum = null;
    target.tvFacePrice = null;
    target.ivRudeAnim = null;
    target.ivRecBg = null;
    target.newsTv = null;
    target.tvDiscount = null;
    target.llBottomPart = null;
    target.civHead = null;
    target.tvName = null;
    target.tvPvCount = null;
    target.rlTxtVideo = null;
    target.rlTopic = null;
    target.viewCellRealVideoTxtRootView = null;
    target.viewCellAdvert = null;
    target.ivTopicFace = null;
    target.ivTopicFaceSmall = null;
  }
}
