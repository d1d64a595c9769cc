/*
 * Declares no fields or methods beyond a public no-argument constructor.
 */
package com.draremex.android.draremex.utils;

public class CalcUtils {

    public CalcUtils() {
    }

}
