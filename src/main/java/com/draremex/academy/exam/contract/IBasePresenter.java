/*
 * Presenter lifecycle hook; ExamOutlinePresenter uses it to release its view, model and activity.
 */
package com.draremex.academy.exam.contract;

public interface IBasePresenter {
    void onDestroy();
}
