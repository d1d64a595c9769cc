/*
 * Pairs a subject id with a SubjectVo, both public fields filled by the single constructor.
 */
package com.draremex.academy.event;

import com.draremex.academy.network.databean.SubjectVo;

public class SubjectReturnedEvent {
    public int subjectId;
    public SubjectVo subjectVo;

    public SubjectReturnedEvent(int subjectId, SubjectVo vo){
        this.subjectId = subjectId;
        this.subjectVo = vo;
    }
}
