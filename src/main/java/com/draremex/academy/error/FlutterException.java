/*
 * Checked exception that ErrorReport builds and posts for ERROR_TYPE_FLUTTER.
 */
package com.draremex.academy.error;

public class FlutterException extends Exception {

    public FlutterException(String errMsg) {
        super(errMsg);
    }
}
