/*
 * Connects the two TextView fields of a KnowTag to views looked up by id in a source, and clears
 * those fields again in unbind.
 */
package com.draremex.android.draremex.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

// Generated code from Butter Knife. Do not modify!
public class KnowTag$$ViewBinder<T extends com.draremex.android.draremex.view.KnowTag> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a source without either id fails here with the quoted field name;
   * castView then gives the view the field's TextView type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_exam_tag, "field 'tvExamTag'");
    target.tvExamTag = finder.castView(view, R.id.tv_exam_tag, "field 'tvExamTag'");
    view = finder.findRequiredView(source, R.id.tv_exam_tag_study, "field 'tvExamTagStudy'");
    target.tvExamTagStudy = finder.castView(view, R.id.tv_exam_tag_study, "field 'tvExamTagStudy'");
  }

  /**
   * Nulls both fields so the target stops referring to the views it was bound to.
   */
  @Override public void unbind(T target) {
    target.tvExamTag = null;
    target.tvExamTagStudy = null;
  }
}
