/*
 * Callback that receives a chosen date together with its click flags.
 */
package com.draremex.academy.view.calendar.week;

public interface OnWeekClickListener {

    void onClickDate(boolean clickThis, boolean isClickThis, boolean isClickThisMonth, int year, int month, int day);

}
