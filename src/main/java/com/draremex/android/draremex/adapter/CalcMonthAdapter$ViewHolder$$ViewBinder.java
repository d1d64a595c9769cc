/*
 * Connects CalcMonthAdapter.ViewHolder's month and year text fields to the row's views. bind
 * requires each id to exist with a TextView-compatible type, and unbind nulls both fields.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CalcMonthAdapter$ViewHolder$$ViewBinder<T extends CalcMonthAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public CalcMonthAdapter$ViewHolder$$ViewBinder() {
  }

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.tvCalcMonth = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_calc_month, "field 'tvCalcMonth'"), R.id.tv_calc_month, "field 'tvCalcMonth'");
    target.tvCalcYear = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_calc_year, "field 'tvCalcYear'"), R.id.tv_calc_year, "field 'tvCalcYear'");
  }

  @Override
  public void unbind(T target) {
    target.tvCalcMonth = null;
    target.tvCalcYear = null;
  }
}
