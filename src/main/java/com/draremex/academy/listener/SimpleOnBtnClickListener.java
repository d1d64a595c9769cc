/*
 * OnBtnClickListener whose two callbacks do nothing; subclasses may override either.
 */
package com.draremex.academy.listener;

public class SimpleOnBtnClickListener implements OnBtnClickListener {

    @Override
    public void onPositiveClick() {

    }

    @Override
    public void onNegativeClick() {

    }
}
