/*
 * Checked exception that ErrorReport builds and posts for ERROR_TYPE_CA.
 */
package com.draremex.academy.error;

public class CAException extends Exception {
    public CAException(String detailMessage) {
        super(detailMessage);
    }
}
