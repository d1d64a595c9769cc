/*
 * Binds the option icon, the option content and the divider of an ItemOptionView, and nulls them
 * on unbind. The divider field is a plain View, so the found view is assigned without a cast; the
 * other two go through castView and fail if the view has another type.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemOptionView$$ViewBinder<T extends ItemOptionView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_option_icon, "field 'tvOptionIcon'");
    target.tvOptionIcon = finder.castView(view, R.id.tv_option_icon, "field 'tvOptionIcon'");
    view = finder.findRequiredView(source, R.id.tv_option_content, "field 'tvOptionContent'");
    target.tvOptionContent = finder.castView(view, R.id.tv_option_content, "field 'tvOptionContent'");
    // No castView here, because any View fits the divider field.
    view = finder.findRequiredView(source, R.id.tv_option_cut_line, "field 'tvOptionCutLine'");
    target.tvOptionCutLine = view;
  }

  @Override public void unbind(T target) {
    target.tvOptionIcon = null;
    target.tvOptionContent = null;
    target.tvOptionCutLine = null;
  }
}
