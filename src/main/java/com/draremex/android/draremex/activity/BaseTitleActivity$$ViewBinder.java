/*
 * Binds the optional title bar: a layout without the tb id leaves the field null instead of
 * throwing, and unbind clears it.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.dalmevia.android.common.activity.BaseHandleErrorActivity$$ViewBinder;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseTitleActivity$$ViewBinder<T extends BaseTitleActivity> extends BaseHandleErrorActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findOptionalView(source, R.id.tb, null);
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
  }
}
