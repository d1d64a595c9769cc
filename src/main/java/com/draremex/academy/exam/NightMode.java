/*
 * Lets an implementer be switched into or out of night mode with one boolean call.
 */
package com.draremex.academy.exam;

public interface NightMode {
    void enableNightMode(boolean enable);
}
