/*
 * Forwards a click on the send button of FindPasswordActivity to its bt_login handler.
 * DebouncingOnClickListener calls doClick and ignores further clicks in quick succession, so one
 * tap sends one code request.
 */
package com.draremex.android.draremex.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPasswordLoginClickListener extends DebouncingOnClickListener {
  private final FindPasswordActivity$$ViewBinder viewBinder;
  private final FindPasswordActivity target;

  FindPasswordLoginClickListener(
    FindPasswordActivity$$ViewBinder viewBinder, FindPasswordActivity target) {
    super();
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.bt_login(view);
  }
}
