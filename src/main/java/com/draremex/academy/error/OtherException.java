/*
 * Fallback that ErrorReport posts for any code without its own case, such as -1.
 */
package com.draremex.academy.error;

public class OtherException extends Exception{

    public OtherException(String detailMessage){
        super(detailMessage);
    }
}
