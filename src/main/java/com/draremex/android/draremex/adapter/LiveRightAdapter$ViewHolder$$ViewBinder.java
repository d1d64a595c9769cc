/*
 * Connects each @Bind field of LiveRightAdapter.ViewHolder to its view in an inflated list row,
 * and clears those references again. bind looks up each id with findRequiredView, which throws
 * with the quoted field description if the row layout lacks that id. castView then converts the
 * found View to the field's declared type, such as TextView or LinearLayout. unbind sets the same
 * twelve fields back to null, so a field added to the holder needs a matching line in both
 * methods.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveRightAdapter$ViewHolder$$ViewBinder<T extends LiveRightAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view whose children are searched. Each lookup is independent of the others,
   * so the order of the pairs does not affect the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    target.tv_teacher_name = finder.castView(view, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    view = finder.findRequiredView(source, R.id.tv_live_day, "field 'tv_live_day'");
    target.tv_live_day = finder.castView(view, R.id.tv_live_day, "field 'tv_live_day'");
    view = finder.findRequiredView(source, R.id.tv_live_time, "field 'tv_live_time'");
    target.tv_live_time = finder.castView(view, R.id.tv_live_time, "field 'tv_live_time'");
    view = finder.findRequiredView(source, R.id.tv_live_year, "field 'tv_live_year'");
    target.tv_live_year = finder.castView(view, R.id.tv_live_year, "field 'tv_live_year'");
    view = finder.findRequiredView(source, R.id.tv_live_month, "field 'tv_live_month'");
    target.tv_live_month = finder.castView(view, R.id.tv_live_month, "field 'tv_live_month'");
    view = finder.findRequiredView(source, R.id.ll_live_yearAndMonth, "field 'll_live_yearAndMonth'");
    target.ll_live_yearAndMonth = finder.castView(view, R.id.ll_live_yearAndMonth, "field 'll_live_yearAndMonth'");
    view = finder.findRequiredView(source, R.id.ll_live_year, "field 'll_live_year'");
    target.ll_live_year = finder.castView(view, R.id.ll_live_year, "field 'll_live_year'");
    view = finder.findRequiredView(source, R.id.tv_live_name, "field 'tv_live_name'");
    target.tv_live_name = finder.castView(view, R.id.tv_live_name, "field 'tv_live_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_play_state, "field 'tv_play_state'");
    target.tv_play_state = finder.castView(view, R.id.tv_play_state, "field 'tv_play_state'");
    view = finder.findRequiredView(source, R.id.tv_cache_state, "field 'tv_cache_state'");
    target.tv_cache_state = finder.castView(view, R.id.tv_cache_state, "field 'tv_cache_state'");
    view = finder.findRequiredView(source, R.id.lv_data_container, "field 'lv_data_container'");
    target.lv_data_container = finder.castView(view, R.id.lv_data_container, "field 'lv_data_container'");
  }

  /**
   * Dropping the references lets the row views be collected while the holder object stays alive.
   * After this call, any read of these fields through target sees null.
   */
  @Override public void unbind(T target) {
    target.tv_teacher_name = null;
    target.tv_live_day = null;
    target.tv_live_time = null;
    target.tv_live_year = null;
    target.tv_live_month = null;
    target.ll_live_yearAndMonth = null;
    target.ll_live_year = null;
    target.tv_live_name = null;
    target.tv_content = null;
    target.tv_play_state = null;
    target.tv_cache_state = null;
    target.lv_data_container = null;
  }
}
