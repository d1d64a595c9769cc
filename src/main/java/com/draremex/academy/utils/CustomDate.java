package com.draremex.academy.utils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A day of the exam calendar: year, month (1-12), day of month, weekday column (0 is Sunday), and
 * the state the calendar paints it with. The fields are public because the calendar views set them
 * directly.
 */
public class CustomDate implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * How a day is painted: today, a day still to come, a past day without an answer, or a day
     * whose question was answered right or wrong.
     */
    public enum State {
        TODAY, FUTURE, NOANSWER, RIGHT, WRONG
    }

    public int year;
    public int month;
    public int day;
    public int week;
    public State state;

    /**
     * Today.
     */
    public CustomDate() {
        Calendar calendar = Calendar.getInstance();
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public CustomDate(int year, int month, int day, State state) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.state = state;
    }

    /**
     * A day of the same month as date, with the state given.
     */
    public static CustomDate modifiDayForObject(CustomDate date, int day, State state) {
        return new CustomDate(date.year, date.month, day, state);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
