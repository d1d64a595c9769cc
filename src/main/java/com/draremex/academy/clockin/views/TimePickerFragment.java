/*
 * Shows a time picker dialog that starts at the current hour and minute, in 24-hour or 12-hour
 * mode per the device setting. On confirm, the chosen time is stored in SharedConfig as the
 * clock-notify hour and minute, then passed to the listener if one exists.
 */
package com.draremex.academy.clockin.views;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.draremex.academy.common.SharedConfig;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment
        implements TimePickerDialog.OnTimeSetListener {

    /**
     * This is null when the fragment is built through the no-argument constructor, and onTimeSet
     * then only saves the time.
     */
    private TimeSelectListener listener;

    public TimePickerFragment(TimeSelectListener l) {
        this.listener = l;
    }

    /**
     * The framework uses this constructor when it recreates the fragment, so no listener is set in
     * that case.
     */
    public TimePickerFragment() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY is 0-23, so 3 PM gives 15 whatever the display mode.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, hour, minute,
                DateFormat.is24HourFormat(getActivity()));
    }

    /**
     * hourOfDay arrives as 0-23 even in 12-hour mode. The time is saved before the listener call,
     * so the listener can already read the new values from SharedConfig.
     */
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Save the chosen time and notify the listener
        SharedConfig.getInstance().setClockNotifyHourOfDay(hourOfDay);
        SharedConfig.getInstance().setClockNotifyMinute(minute);
        if (listener != null) {
            listener.select(hourOfDay, minute);
        }
    }

    public interface TimeSelectListener {
        void select(int hour, int min);
    }
}
