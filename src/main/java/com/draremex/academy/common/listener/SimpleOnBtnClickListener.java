/*
 * No-op OnBtnClickListener, letting callers override only the button they need.
 */
package com.draremex.academy.common.listener;

public class SimpleOnBtnClickListener implements OnBtnClickListener {
    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onPositiveClick() {

    }
}
