/*
 * Stores the answer number text and the background container of an answer cell on the holder, and
 * nulls both on unbind.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class HistoryAnswerSheetAdapter$ViewHolder$$ViewBinder<T extends com.draremex.android.draremex.adapter.HistoryAnswerSheetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required, so a missing id fails binding with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_answer_num, "field 'tvAnswerNum'");
    target.tvAnswerNum = finder.castView(view, R.id.tv_answer_num, "field 'tvAnswerNum'");
    view = finder.findRequiredView(source, R.id.ll_answer_root_box, "field 'll_answer_root_box'");
    target.ll_answer_root_box = finder.castView(view, R.id.ll_answer_root_box, "field 'll_answer_root_box'");
  }

  @Override public void unbind(T target) {
    target.tvAnswerNum = null;
    target.ll_answer_root_box = null;
  }
}
