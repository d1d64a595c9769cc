/*
 * Loading-indicator controls that a presenter shows before a fetch and hides after it ends.
 */
package com.draremex.academy.exam.contract;

public interface IBaseView {
    void showLoading();

    void dismissLoading();
}
