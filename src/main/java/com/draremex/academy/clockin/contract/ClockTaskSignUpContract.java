/*
 * Declares the view, presenter and model roles for signing up to a clock-in task. The presenter is
 * started with an Intent, and most view callbacks receive a ClockInTaskBean; the offline dialog
 * and the failure callback take no arguments.
 */
package com.draremex.academy.clockin.contract;

import android.content.Intent;

import com.draremex.academy.clockin.bean.ClockInTaskBean;

/**
 * 打卡任务报名contract
 *
 */
public class ClockTaskSignUpContract {
    public interface IView {
        void initHeaderView(ClockInTaskBean clockInTaskBean);

        void showPartOne(ClockInTaskBean clockInTaskBean);

        void showPartTwo(ClockInTaskBean clockInTaskBean);

        void signUpSuccess(ClockInTaskBean clockInTaskBean);

        void showOffLineDialog();

        void signUpFailed();
    }

    public interface IPresenter {

        void start(Intent intent);

        void signUp();

        void loadData();
    }

    public interface IModel {
        /**
         * The model only stores and returns the task bean and declares no loading of its own.
         */
        void setClockTaskBean(ClockInTaskBean clockInTaskBean);

        ClockInTaskBean getClockInTaskBean();
    }

}
