/*
 * Checked exception that ErrorReport builds and posts for ERROR_TYPE_POST_JSON.
 */
package com.draremex.academy.error;

public class PostJsonException extends Exception {

    public PostJsonException(String detailMessage) {
        super(detailMessage);
    }
}
