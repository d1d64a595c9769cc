/*
 * Connects the four annotated fields of CalcAdapter.ViewHolder to the calendar cell's children.
 * bind requires each id to exist and to have the declared view type, and assigns it. unbind nulls
 * each field again.
 */
package com.draremex.android.draremex.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.app.android.DraremexAcademy.h4.R;

public class CalcAdapter$ViewHolder$$ViewBinder<T extends CalcAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public CalcAdapter$ViewHolder$$ViewBinder() {
  }

  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // A missing id or a wrong view type raises an error naming the quoted field.
    target.tvItemCalendarMonth = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_calendar_month, "field 'tvItemCalendarMonth'"), R.id.tv_item_calendar_month, "field 'tvItemCalendarMonth'");
    target.rl_calc_root_box = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_calc_root_box, "field 'rl_calc_root_box'"), R.id.rl_calc_root_box, "field 'rl_calc_root_box'");
    target.tvItemCalendarDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_calendar_day, "field 'tvItemCalendarDay'"), R.id.tv_item_calendar_day, "field 'tvItemCalendarDay'");
    target.tv_item_calendar_year = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_item_calendar_year, "field 'tv_item_calendar_year'"), R.id.tv_item_calendar_year, "field 'tv_item_calendar_year'");
  }

  @Override
  public void unbind(T target) {
    // This must stay in step with bind: every field assigned there is cleared here.
    target.tvItemCalendarMonth = null;
    target.rl_calc_root_box = null;
    target.tvItemCalendarDay = null;
    target.tv_item_calendar_year = null;
  }
}
