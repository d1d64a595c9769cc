/*
 * Fills the nine view fields of LiveLeftAdapter.ViewHolder from a row's layout through
 * ButterKnife, and clears them again on unbind.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveLeftAdapter$ViewHolder$$ViewBinder<T extends LiveLeftAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by its id under source and cast to the field's declared type; the quoted
   * field name only labels the error raised when a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id._iv_left_head, "field '_iv_left_head'");
    // The cast target comes from the field's type, so changing a view class in the layout without
    // updating ViewHolder fails here when the row is bound.
    target._iv_left_head = finder.castView(view, R.id._iv_left_head, "field '_iv_left_head'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    target.tv_teacher_name = finder.castView(view, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    view = finder.findRequiredView(source, R.id.tv_live_time, "field 'tv_live_time'");
    target.tv_live_time = finder.castView(view, R.id.tv_live_time, "field 'tv_live_time'");
    view = finder.findRequiredView(source, R.id.tv_live_type, "field 'tv_live_type'");
    target.tv_live_type = finder.castView(view, R.id.tv_live_type, "field 'tv_live_type'");
    view = finder.findRequiredView(source, R.id.tv_live_name, "field 'tv_live_name'");
    target.tv_live_name = finder.castView(view, R.id.tv_live_name, "field 'tv_live_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_play_state, "field 'tv_play_state'");
    target.tv_play_state = finder.castView(view, R.id.tv_play_state, "field 'tv_play_state'");
    view = finder.findRequiredView(source, R.id.iv_live_state, "field 'iv_live_state'");
    target.iv_live_state = finder.castView(view, R.id.iv_live_state, "field 'iv_live_state'");
    view = finder.findRequiredView(source, R.id.ll_live_yuyue, "field 'll_live_yuyue'");
    target.ll_live_yuyue = finder.castView(view, R.id.ll_live_yuyue, "field 'll_live_yuyue'");
  }

  /**
   * Nulls exactly the fields that bind set, so the holder releases its view references; any field
   * added to ViewHolder has to be added to both methods.
   */
  @Override public void unbind(T target) {
    target._iv_left_head = null;
    target.tv_teacher_name = null;
    target.tv_live_time = null;
    target.tv_live_type = null;
    target.tv_live_name = null;
    target.tv_content = null;
    target.tv_play_state = null;
    target.iv_live_state = null;
    target.ll_live_yuyue = null;
  }
}
