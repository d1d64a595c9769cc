/*
 * Checked exception that ErrorReport builds and posts for ERROR_CDN_VOD_FLUTTER.
 */
package com.draremex.academy.error;

public class CdnVodException extends Exception {
    public CdnVodException(String detailMessage) {
        super(detailMessage);
    }
}
