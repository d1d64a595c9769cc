/*
 * Checked exception that ErrorReport builds and posts for ERROR_TYPE_NETWORK.
 */
package com.draremex.academy.error;

public class NetworkException extends Exception {
    public NetworkException(String detailMessage){
        super(detailMessage);
    }


}
