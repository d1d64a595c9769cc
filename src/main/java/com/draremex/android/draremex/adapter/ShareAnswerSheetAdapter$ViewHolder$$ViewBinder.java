/*
 * Binds the answer-number TextView of one ShareAnswerSheetAdapter cell for ButterKnife; bind must
 * run before the adapter sets the number or color, and unbind nulls the field so the holder
 * releases the view.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ShareAnswerSheetAdapter$ViewHolder$$ViewBinder<T extends ShareAnswerSheetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_answer_num, "field 'tvAnswerNum'");
    target.tvAnswerNum = finder.castView(view, R.id.tv_answer_num, "field 'tvAnswerNum'");
  }

  @Override public void unbind(T target) {
    target.tvAnswerNum = null;
  }
}
