/*
 * Lifecycle hook that lets a model drop held references when its presenter is destroyed.
 */
package com.draremex.academy.exam.contract;

public interface IBaseModel {
    void onDestroy();
}
