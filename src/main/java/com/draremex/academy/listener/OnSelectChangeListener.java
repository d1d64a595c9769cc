/*
 * Callback with one parameterless method signalling that a selection changed.
 */
package com.draremex.academy.listener;

public interface OnSelectChangeListener {

    void onSelectChange();
}
