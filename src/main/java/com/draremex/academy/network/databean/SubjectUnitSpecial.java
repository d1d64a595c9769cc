package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A subject unit of the categories that name them differently.
 */
public class SubjectUnitSpecial implements Serializable {

    private int id;
    private String subjectUnitName;

    public int getId() {
        return id;
    }

    public String getSubjectUnitName() {
        return subjectUnitName;
    }
}
