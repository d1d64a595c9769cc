/*
 * Copies the views of one live-list row into the fields of a LiveListAdapter.ViewHolder, and
 * clears them again. bind looks up twelve views by resource ID in source, casts each to its
 * field's type and stores it. unbind sets the same twelve fields back to null.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveListAdapter$ViewHolder$$ViewBinder<T extends LiveListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the ID is missing from source, and the quoted field description
    // names the field in that error. castView then casts to the field's declared type, so a layout
    // view of the wrong class fails here at bind time rather than at first use. Each line below
    // repeats this pattern for one field.
    target.tv_teacher_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name'"), R.id.tv_teacher_name, "field 'tv_teacher_name'");
    target.tv_live_year = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_year, "field 'tv_live_year'"), R.id.tv_live_year, "field 'tv_live_year'");
    target.tv_live_month = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_month, "field 'tv_live_month'"), R.id.tv_live_month, "field 'tv_live_month'");
    target.tv_live_day = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_day, "field 'tv_live_day'"), R.id.tv_live_day, "field 'tv_live_day'");
    target.tv_live_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_time, "field 'tv_live_time'"), R.id.tv_live_time, "field 'tv_live_time'");
    target.ll_live_yearAndMonth = finder.castView((View) finder.findRequiredView(source, R.id.ll_live_yearAndMonth, "field 'll_live_yearAndMonth'"), R.id.ll_live_yearAndMonth, "field 'll_live_yearAndMonth'");
    target.ll_live_year = finder.castView((View) finder.findRequiredView(source, R.id.ll_live_year, "field 'll_live_year'"), R.id.ll_live_year, "field 'll_live_year'");
    target.tv_live_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_name, "field 'tv_live_name'"), R.id.tv_live_name, "field 'tv_live_name'");
    target.tv_content = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
    target.tv_play_state = finder.castView((View) finder.findRequiredView(source, R.id.tv_play_state, "field 'tv_play_state'"), R.id.tv_play_state, "field 'tv_play_state'");
    target.tv_cache_state = finder.castView((View) finder.findRequiredView(source, R.id.tv_cache_state, "field 'tv_cache_state'"), R.id.tv_cache_state, "field 'tv_cache_state'");
    target.lv_data_container = finder.castView((View) finder.findRequiredView(source, R.id.lv_data_container, "field 'lv_data_container'"), R.id.lv_data_container, "field 'lv_data_container'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every view reference stops the holder from keeping the row's views alive after
    // unbinding. Any later access to these fields needs a new bind first, or it meets null.
    target.tv_teacher_name = null;
    target.tv_live_year = null;
    target.tv_live_month = null;
    target.tv_live_day = null;
    target.tv_live_time = null;
    target.ll_live_yearAndMonth = null;
    target.ll_live_year = null;
    target.tv_live_name = null;
    target.tv_content = null;
    target.tv_play_state = null;
    target.tv_cache_state = null;
    target.lv_data_container = null;
  }
}
