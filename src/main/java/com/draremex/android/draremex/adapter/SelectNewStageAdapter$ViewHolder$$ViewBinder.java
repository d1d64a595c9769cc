/*
 * Binds the stage title TextView of one SelectNewStageAdapter row for ButterKnife; bind must run
 * before tvStageTitle is read, and unbind sets it back to null to release the row view.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class SelectNewStageAdapter$ViewHolder$$ViewBinder<T extends SelectNewStageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_stage_title, "field 'tvStageTitle'");
    target.tvStageTitle = finder.castView(view, R.id.tv_stage_title, "field 'tvStageTitle'");
  }

  @Override public void unbind(T target) {
    target.tvStageTitle = null;
  }
}
