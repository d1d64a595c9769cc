/*
 * Binds the three empty-course hint views of BaseNotLoginFragment by id, on top of the title bar
 * binding done by the parent binder, and clears them on unbind.
 */
package com.draremex.android.draremex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseNotLoginFragment$$ViewBinder<T extends BaseNotLoginFragment> extends BaseTitleFragment$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so tb and the inherited views are set before these fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, naming the quoted field, if the layout has no view with this id.
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_no_course_hint, "field 'iv_no_course_hint'");
    target.iv_no_course_hint = finder.castView(view, R.id.iv_no_course_hint, "field 'iv_no_course_hint'");
    view = finder.findRequiredView(source, R.id.tv_no_course_hint_text, "field 'tv_no_course_hint_text'");
    target.tv_no_course_hint_text = finder.castView(view, R.id.tv_no_course_hint_text, "field 'tv_no_course_hint_text'");
    view = finder.findRequiredView(source, R.id.tv_buy_course, "field 'tv_buy_course'");
    target.tv_buy_course = finder.castView(view, R.id.tv_buy_course, "field 'tv_buy_course'");
  }

  @Override public void unbind(T target) {
    // Clears these fields after the parent has cleared its own, so the fragment keeps no view
    // references once unbound.
    super.unbind(target);

    target.iv_no_course_hint = null;
    target.tv_no_course_hint_text = null;
    target.tv_buy_course = null;
  }
}
