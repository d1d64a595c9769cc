/*
 * Forwards a click on the left tab row of ExamHistoryActivity to its rl_left_menu handler.
 * DebouncingOnClickListener calls doClick and ignores further clicks arriving in quick succession,
 * so rapid taps don't each switch the content.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExamHistoryLeftMenuClickListener extends DebouncingOnClickListener {
  private final ExamHistoryActivity$$ViewBinder viewBinder;
  private final ExamHistoryActivity target;

  ExamHistoryLeftMenuClickListener(
    ExamHistoryActivity$$ViewBinder viewBinder, ExamHistoryActivity target) {
    super();
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.rl_left_menu(view);
  }
}
