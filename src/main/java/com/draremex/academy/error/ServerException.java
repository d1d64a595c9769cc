/*
 * Checked exception that ErrorReport builds and posts for ERROR_TYPE_SERVER.
 */
package com.draremex.academy.error;

public class ServerException extends Exception{

    public ServerException(String detailMessage) {
        super(detailMessage);
    }
}
