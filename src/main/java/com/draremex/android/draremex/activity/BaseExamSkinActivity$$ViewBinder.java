/*
 * Fills BaseExamSkinActivity's two views after the superclass binder fills the title-bar one. Both
 * lookups are required, so a layout lacking either id makes bind throw, and only ll_header_cut_lin
 * is cast (to TextView). unbind clears both fields after the superclass clears its own.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseExamSkinActivity$$ViewBinder<T extends BaseExamSkinActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_exam_root_box, "field 'rl_exam_root_box'");
    target.rl_exam_root_box = view;
    view = finder.findRequiredView(source, R.id.ll_header_cut_lin, "field 'll_header_cut_lin'");
    target.ll_header_cut_lin = finder.castView(view, R.id.ll_header_cut_lin, "field 'll_header_cut_lin'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rl_exam_root_box = null;
    target.ll_header_cut_lin = null;
  }
}
