/*
 * Hour and minute picker. It reuses the city_picker layout and puts hours in its province column
 * and minutes in its city column. The constructor fills the two lists with City entries whose id
 * and name are the numbers 0–23 and 0–59. onFinishInflate binds them and keeps hour and minute up
 * to date when a scroll ends. setHour and setMinute use the picker fields, so they need the view
 * to be inflated first.
 */
package com.draremex.academy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.draremex.academy.network.databean.City;
import com.draremex.academy.utils.ListUtils;
import com.draremex.app.android.DraremexAcademy.h4.R;

import java.util.ArrayList;

public class CustomTimePicker extends LinearLayout{
    private ScrollerNumberPicker hourPicker;
    private ScrollerNumberPicker minutePicker;

    /**
     * City is reused here as a plain id/name entry, one per hour or minute.
     */
    private ArrayList<City> hourList = new ArrayList<>();
    private ArrayList<City> minuteList = new ArrayList<>();

    /**
     * These hold the picker position. Entry i has id i, so position 7 means hour 7.
     */
    private int hour = 0;
    private int minute = 0;

    public CustomTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public CustomTimePicker(Context context) {
        this(context,null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
        hourPicker = (ScrollerNumberPicker) findViewById(R.id.province);
        minutePicker = (ScrollerNumberPicker) findViewById(R.id.city);

        hourPicker.setData(hourList);
        minutePicker.setData(minuteList);

        hourPicker.setDefault(0);
        minutePicker.setDefault(0);

        hourPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                // id is the row position, which equals the hour because the list starts at 0 in
                // steps of 1.
                hour = id;
            }
        });
        minutePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
            @Override
            public void selecting(int id, String text) {

            }

            @Override
            public void endSelect(int id, String text) {
                minute = id;
            }
        });
    }

    /**
     * The isEmpty checks stop a second call from adding a second copy of the entries.
     */
    public void initData(){
        if(ListUtils.isEmpty(hourList)){
            for (int i = 0; i < 24; i++){
                City c = new City();
                c.setId(i);
                c.setCity_name(i+"");
                hourList.add(c);
            }
        }
        if(ListUtils.isEmpty(minuteList)){
            for (int i = 0 ; i < 60; i++){
                City c = new City();
                c.setId(i);
                c.setCity_name(i+"");
                minuteList.add(c);
            }
        }
    }

    /**
     * Only negative values are clamped, to 0. Any other value is stored and passed on to the
     * picker as a position.
     */
    public void setHour(int hour){
        if(hour < 0)
            hour = 0;
        this.hour = hour;
        hourPicker.setDefault(hour);
    }

    public void setMinute(int minute){
        if(minute < 0)
            minute = 0;
        this.minute = minute;
        minutePicker.setDefault(minute);
    }

    /**
     * Returns the last value set by setHour or by a finished scroll, or 0 before either happens,
     * which matches setDefault(0).
     */
    public int getHour(){
        return hour;
    }

    public int getMinute(){
        return minute;
    }
}
