/*
 * Checked exception that ErrorReport builds and posts for ERROR_TYPE_SIG.
 */
package com.draremex.academy.error;

public class SigException extends Exception {

    public SigException(String detailMessage) {
        super(detailMessage);
    }
}
