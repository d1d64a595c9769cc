/*
 * Callback with one parameterless method signalling that image adding has finished.
 */
package com.draremex.academy.listener;

public interface OnImageAddFinishListener {
    void onImageAddFinish();
}
