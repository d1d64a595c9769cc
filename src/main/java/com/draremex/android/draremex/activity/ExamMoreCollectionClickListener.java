/*
 * Forwards a click on the collection row of ExamMoreActivity to its rl_collection handler.
 * DebouncingOnClickListener calls doClick and ignores further clicks in quick succession, so one
 * tap opens one screen.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExamMoreCollectionClickListener extends DebouncingOnClickListener {
  private final ExamMoreActivity$$ViewBinder viewBinder;
  private final ExamMoreActivity target;

  ExamMoreCollectionClickListener(
    ExamMoreActivity$$ViewBinder viewBinder, ExamMoreActivity target) {
    super();
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.rl_collection(view);
  }
}
