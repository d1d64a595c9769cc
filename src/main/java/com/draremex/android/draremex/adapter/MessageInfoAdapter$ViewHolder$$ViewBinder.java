/*
 * Binds MessageInfoAdapter.ViewHolder's date and title TextViews by id from a row view and nulls
 * them again on unbind. findRequiredView throws, naming the field, when the row layout lacks
 * either id.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class MessageInfoAdapter$ViewHolder$$ViewBinder<T extends MessageInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message_date, "field 'tv_message_date'");
    target.tv_message_date = finder.castView(view, R.id.tv_message_date, "field 'tv_message_date'");
    view = finder.findRequiredView(source, R.id.tv_message_title, "field 'tv_message_title'");
    target.tv_message_title = finder.castView(view, R.id.tv_message_title, "field 'tv_message_title'");
  }

  @Override public void unbind(T target) {
    target.tv_message_date = null;
    target.tv_message_title = null;
  }
}
