/*
 * Checked exception that ErrorReport builds and posts for ERROR_TYPE_DISCOVER.
 */
package com.draremex.academy.error;

public class DiscoverException extends Exception {
    public DiscoverException(String detailMessage){
        super(detailMessage);
    }
}
