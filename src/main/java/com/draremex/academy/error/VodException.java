/*
 * Checked exception that ErrorReport builds and posts for ERROR_TYPE_VOD.
 */
package com.draremex.academy.error;

public class VodException extends Exception {
    public VodException(String detailMessage){
        super(detailMessage);
    }
}
