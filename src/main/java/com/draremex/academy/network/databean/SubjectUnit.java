package com.draremex.academy.network.databean;

import java.io.Serializable;

/**
 * A subject unit of a category, by short name.
 */
public class SubjectUnit implements Serializable {

    private int id;
    private String subjectShortName;

    public int getId() {
        return id;
    }

    public String getSubjectShortName() {
        return subjectShortName;
    }
}
