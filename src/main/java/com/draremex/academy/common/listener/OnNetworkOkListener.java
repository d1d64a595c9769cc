/*
 * Positive and negative button callbacks, the same pair of methods as OnBtnClickListener.
 */
package com.draremex.academy.common.listener;

public interface OnNetworkOkListener {
    void onPositiveClick();

    void onNegativeClick();
}
