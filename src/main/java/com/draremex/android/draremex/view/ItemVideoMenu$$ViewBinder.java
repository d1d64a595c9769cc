/*
 * Connects the single title field of an ItemVideoMenu row to its tv_title view, failing with an
 * error that names the field if the id is missing. unbind clears that field back to null.
 */
package com.draremex.android.draremex.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.jiajixin.nuwa.Hack;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ItemVideoMenu$$ViewBinder<T extends ItemVideoMenu> implements ButterKnife.ViewBinder<T> {

  public ItemVideoMenu$$ViewBinder() {
    Class<Hack> c = Hack.class;
  }

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
  }
}
