/*
 * Checked exception that ErrorReport builds and posts for ERROR_TYPE_SD.
 */
package com.draremex.academy.error;

public class SdcardException extends Exception {

    public SdcardException(String detailMessage) {
        super(detailMessage);
    }
}
