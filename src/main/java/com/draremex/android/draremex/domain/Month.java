/*
 * Holds a year and a month as plain ints with no range check, so any value, such as 0 or 13, is
 * stored as given.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

/**
 * A month of the calendar.
 */
public class Month {
    private int year;
    private int month;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

}
