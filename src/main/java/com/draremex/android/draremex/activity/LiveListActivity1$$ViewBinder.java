/*
 * Generated ButterKnife binder that fills the five view fields of LiveListActivity1 from the
 * layout and clears them again. Both bind and unbind hand off to the base-class binder first, so
 * the inherited title-activity fields follow the same lifecycle.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class LiveListActivity1$$ViewBinder<T extends LiveListActivity1> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that error; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.lv_livelist, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_livelist, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_live_year, "field 'tv_live_year'");
    target.tv_live_year = finder.castView(view, R.id.tv_live_year, "field 'tv_live_year'");
    view = finder.findRequiredView(source, R.id.tv_live_month, "field 'tv_live_month'");
    target.tv_live_month = finder.castView(view, R.id.tv_live_month, "field 'tv_live_month'");
    view = finder.findRequiredView(source, R.id.ll_live_yearAndMonth, "field 'll_live_yearAndMonth'");
    target.ll_live_yearAndMonth = finder.castView(view, R.id.ll_live_yearAndMonth, "field 'll_live_yearAndMonth'");
    view = finder.findRequiredView(source, R.id.ll_live_year, "field 'll_live_year'");
    target.ll_live_year = finder.castView(view, R.id.ll_live_year, "field 'll_live_year'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields after unbinding keeps the activity from holding on to views that are no
    // longer in use.
    target.listView = null;
    target.tv_live_year = null;
    target.tv_live_month = null;
    target.ll_live_yearAndMonth = null;
    target.ll_live_year = null;
  }
}
