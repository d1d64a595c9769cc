/*
 * Wraps one page of wrong questions as a rows list, and each row carries only the question's int
 * id.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

/**
 * A page of wrong questions.
 */
public class ChapterErrors {
    private List<ChapterError> rows;

    public List<ChapterError> getRows() {
        return rows;
    }

    public void setRows(List<ChapterError> rows) {
        this.rows = rows;
    }

}
