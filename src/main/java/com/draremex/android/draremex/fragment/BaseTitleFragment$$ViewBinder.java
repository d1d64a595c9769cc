/*
 * Binds the title bar view tb into BaseTitleFragment after the error-handling parent's bindings,
 * and clears it on unbind.
 */
package com.draremex.android.draremex.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.dalmevia.android.common.fragment.BaseHandleErrorFragment$$ViewBinder;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class BaseTitleFragment$$ViewBinder<T extends BaseTitleFragment> extends BaseHandleErrorFragment$$ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Fails with the quoted field name if the layout contains no tb view.
    view = finder.findRequiredView(source, R.id.tb, "field 'tb'");
    target.tb = finder.castView(view, R.id.tb, "field 'tb'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tb = null;
  }
}
