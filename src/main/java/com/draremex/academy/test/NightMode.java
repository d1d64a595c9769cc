/*
 * Single-method contract for switching a component into or out of night mode.
 */
package com.draremex.academy.test;

public interface NightMode {
    public void enableNightMode(boolean isNightMode);
}
