/*
 * Binds the tab header views and content frame of ExamHistoryActivity to its fields, and connects
 * the two tab rows to its click handlers. bind lets the superclass binder handle the inherited
 * views first, then looks up each id with findRequiredView and casts it to the field's type. The
 * description string passed with each id names the field in the error raised when that view is
 * missing. unbind clears the same fields again.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class ExamHistoryActivity$$ViewBinder<T extends ExamHistoryActivity> extends BaseTitleActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.fl, "field 'fl'");
    target.fl = finder.castView(view, R.id.fl, "field 'fl'");
    view = finder.findRequiredView(source, R.id.tv_navi_title_left, "field 'tvNaviTitleLeft'");
    target.tvNaviTitleLeft = finder.castView(view, R.id.tv_navi_title_left, "field 'tvNaviTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_navi_indicate_left, "field 'tvNaviIndicateLeft'");
    // The indicator fields are declared as plain View, so no cast is needed before the assignment.
    target.tvNaviIndicateLeft = view;
    view = finder.findRequiredView(source, R.id.rl_left_menu, "field 'rlLeftMenu' and method 'rl_left_menu'");
    target.rlLeftMenu = finder.castView(view, R.id.rl_left_menu, "field 'rlLeftMenu'");
    // The listener holds the target and forwards each accepted click to rl_left_menu, the same
    // handler initDatas calls directly to pick the first tab.
    view.setOnClickListener(new ExamHistoryLeftMenuClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_navi_title_right, "field 'tvNaviTitleRight'");
    target.tvNaviTitleRight = finder.castView(view, R.id.tv_navi_title_right, "field 'tvNaviTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_navi_indicate_right, "field 'tvNaviIndicateRight'");
    target.tvNaviIndicateRight = view;
    view = finder.findRequiredView(source, R.id.rl_right_menu, "field 'rlRightMenu' and method 'rl_right_menu'");
    target.rlRightMenu = finder.castView(view, R.id.rl_right_menu, "field 'rlRightMenu'");
    view.setOnClickListener(new ExamHistoryRightMenuClickListener(this, target));
  }

  /**
   * Nulls every field bind set, after the superclass clears its own; the click listeners stay on
   * the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.fl = null;
    target.tvNaviTitleLeft = null;
    target.tvNaviIndicateLeft = null;
    target.rlLeftMenu = null;
    target.tvNaviTitleRight = null;
    target.tvNaviIndicateRight = null;
    target.rlRightMenu = null;
  }
}
