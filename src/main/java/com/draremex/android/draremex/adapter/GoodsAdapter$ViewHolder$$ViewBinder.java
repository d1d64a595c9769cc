/*
 * Wires each view field of the goods row holder to its view in the row layout and releases them
 * again. bind looks up every id in source, casts the view to the field's declared type and stores
 * it on target. unbind sets the same thirteen fields back to null. The holder's fields are
 * assigned directly, so they must stay non-private and keep these ids.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class GoodsAdapter$ViewHolder$$ViewBinder<T extends com.draremex.android.draremex.adapter.GoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to the holder. Each findRequiredView fails with an error quoting
   * the field description when the id is absent, so a layout missing any of these ids breaks when
   * the row is created, not later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.iv_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.iv_live, "field 'ivLive'");
    target.ivLive = finder.castView(view, R.id.iv_live, "field 'ivLive'");
    view = finder.findRequiredView(source, R.id.iv_cq, "field 'ivCq'");
    target.ivCq = finder.castView(view, R.id.iv_cq, "field 'ivCq'");
    view = finder.findRequiredView(source, R.id.tv_video_count, "field 'tvVideoCount'");
    target.tvVideoCount = finder.castView(view, R.id.tv_video_count, "field 'tvVideoCount'");
    view = finder.findRequiredView(source, R.id.tv_video_count_hint, "field 'tvVideoCountHint'");
    target.tvVideoCountHint = finder.castView(view, R.id.tv_video_count_hint, "field 'tvVideoCountHint'");
    view = finder.findRequiredView(source, R.id.tv_live_count, "field 'tvLiveCount'");
    target.tvLiveCount = finder.castView(view, R.id.tv_live_count, "field 'tvLiveCount'");
    view = finder.findRequiredView(source, R.id.tv_live_count_hint, "field 'tvLiveCountHint'");
    target.tvLiveCountHint = finder.castView(view, R.id.tv_live_count_hint, "field 'tvLiveCountHint'");
    view = finder.findRequiredView(source, R.id.tv_live_rate, "field 'tvLiveRate'");
    target.tvLiveRate = finder.castView(view, R.id.tv_live_rate, "field 'tvLiveRate'");
    view = finder.findRequiredView(source, R.id.tv_live_rate_hint, "field 'tvLiveRateHint'");
    target.tvLiveRateHint = finder.castView(view, R.id.tv_live_rate_hint, "field 'tvLiveRateHint'");
    view = finder.findRequiredView(source, R.id.iv_ygq, "field 'ivYgq'");
    target.ivYgq = finder.castView(view, R.id.iv_ygq, "field 'ivYgq'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    // gv gets the inner grid, which GoodsAdapter later gives its own course adapter and click
    // listener.
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.ll_item_course, "field 'llItemCourse'");
    target.llItemCourse = finder.castView(view, R.id.ll_item_course, "field 'llItemCourse'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views, and bind must run again
   * before the fields are used.
   */
  @Override public void unbind(T target) {
    target.tvGoodsName = null;
    target.ivVideo = null;
    target.ivLive = null;
    target.ivCq = null;
    target.tvVideoCount = null;
    target.tvVideoCountHint = null;
    target.tvLiveCount = null;
    target.tvLiveCountHint = null;
    target.tvLiveRate = null;
    target.tvLiveRateHint = null;
    target.ivYgq = null;
    target.gv = null;
    target.llItemCourse = null;
  }
}
