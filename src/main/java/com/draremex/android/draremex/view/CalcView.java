package com.draremex.android.draremex.view;

import java.util.Date;

/**
 * The day grid of the study calendar; CalcAdapter tells this listener which day was tapped.
 */
public class CalcView {

    /** Hears a tapped day and its position in the grid. */
    public interface OnDateSelectListener {
        void onDateSelect(Date date, int position);
    }
}
