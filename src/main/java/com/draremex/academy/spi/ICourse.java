/*
 * Single-method contract that lets one module hand another a Fragment to display.
 */
package com.draremex.academy.spi;

import androidx.fragment.app.Fragment;

public interface ICourse
{
    Fragment getCourseFragment();
}
