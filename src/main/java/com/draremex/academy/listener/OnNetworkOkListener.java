/*
 * Callback with parameterless positive and negative click methods.
 */
package com.draremex.academy.listener;

public interface OnNetworkOkListener {
    void onPositiveClick();
    void onNegativeClick();
}
