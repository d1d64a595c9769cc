/*
 * Contract for number-animating views: target value, duration, end callback, start.
 */
package com.draremex.academy.view;

public interface RiseNumberInterface {
    void start();

    void withNumber(int number);

    void withNumber(float number);


    void setDuration(long duration);

    void setOnEndListener(RiseNumberTextView.EndListener callback);

}
