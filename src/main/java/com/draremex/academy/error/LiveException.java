/*
 * Checked exception that ErrorReport builds and posts for code ERROR_TYPE_LIVE.
 */
package com.draremex.academy.error;

//直播异常
public class LiveException extends Exception {
    public LiveException(String detailMessage){
        super(detailMessage);
    }
}
