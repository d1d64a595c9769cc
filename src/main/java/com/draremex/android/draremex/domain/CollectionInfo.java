/*
 * A favorite-question row keyed by a String id, with the part and subject titles shown beside it.
 * It holds no logic, and ChapterCollections gathers these rows into a page.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

/**
 * A favorite question, stored by lite-orm in the table CollectionInfo.
 */
public class CollectionInfo {
    private String id;
    private String partTitle;
    private String subjectTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPartTitle() {
        return partTitle;
    }

    public void setPartTitle(String partTitle) {
        this.partTitle = partTitle;
    }

    public String getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(String subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

}
