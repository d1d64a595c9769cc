/*
 * Checked exception that ErrorReport builds and posts for ERROR_TYPE_CDN.
 */
package com.draremex.academy.error;

public class CdnException extends Exception {
    public CdnException(String detailMessage) {
        super(detailMessage);
    }
}
