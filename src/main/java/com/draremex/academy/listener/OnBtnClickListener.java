/*
 * Callback with parameterless positive and negative click methods.
 */
package com.draremex.academy.listener;

public interface OnBtnClickListener {
    void onPositiveClick();
    void onNegativeClick();
}
