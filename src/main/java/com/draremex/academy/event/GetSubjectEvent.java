/*
 * Carries one subject id in a public, mutable field set by the constructor.
 */
package com.draremex.academy.event;

public class GetSubjectEvent {
    public int subjectId;
    public GetSubjectEvent(int subjectId){
        this.subjectId = subjectId;
    }
}
