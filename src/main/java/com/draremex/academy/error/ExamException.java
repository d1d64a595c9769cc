/*
 * Checked exception that ErrorReport builds and posts for ERROR_TYPE_EXAM.
 */
package com.draremex.academy.error;

public class ExamException extends Exception{
    public ExamException(String detailMessage){
        super(detailMessage);
    }
}
