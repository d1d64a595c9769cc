/*
 * Checked exception that ErrorReport builds and posts for ERROR_TYPE_DB.
 */
package com.draremex.academy.error;

public class DbException extends Exception{
    public DbException(String detailMessage){
        super(detailMessage);
    }
}
