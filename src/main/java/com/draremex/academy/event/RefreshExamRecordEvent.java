/*
 * Carries an int type. setType returns this, so it can be chained straight after the constructor.
 */
package com.draremex.academy.event;

public class RefreshExamRecordEvent {
    public int type;


    public RefreshExamRecordEvent setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return type;
    }
}
