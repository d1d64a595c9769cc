/*
 * Looks up the title text view of a file row and stores it on the holder, failing with an error
 * naming the field when the id is absent. unbind clears the field.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ListPPTAdapter$ViewHolder$$ViewBinder<T extends com.draremex.android.draremex.adapter.ListPPTAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_category_title, "field 'tvCategoryTitle'");
    target.tvCategoryTitle = finder.castView(view, R.id.tv_category_title, "field 'tvCategoryTitle'");
  }

  @Override public void unbind(T target) {
    target.tvCategoryTitle = null;
  }
}
