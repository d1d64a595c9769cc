/*
 * Holds the single ClockInTaskBean for the sign-up screen. The presenter stores it on start and
 * after each detail reload, and reads its id back for every request.
 */
package com.draremex.academy.clockin.model;

import com.draremex.academy.clockin.bean.ClockInTaskBean;
import com.draremex.academy.clockin.contract.ClockTaskSignUpContract;

public class ClockTaskSignUpModel implements ClockTaskSignUpContract.IModel {

    private ClockInTaskBean clockInTaskBean;

    @Override
    public void setClockTaskBean(ClockInTaskBean clockTaskBean) {
        this.clockInTaskBean = clockTaskBean;
    }

    @Override
    public ClockInTaskBean getClockInTaskBean() {
        return clockInTaskBean;
    }
}
