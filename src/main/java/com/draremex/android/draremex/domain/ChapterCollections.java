/*
 * Wraps one page of favorites as the rows list of CollectionInfo entries; rows stays null until
 * setRows runs.
 */
package com.draremex.android.draremex.domain;

import java.util.List;

/**
 * A page of favorite questions.
 */
public class ChapterCollections {
    private List<CollectionInfo> rows;

    public List<CollectionInfo> getRows() {
        return rows;
    }

    public void setRows(List<CollectionInfo> rows) {
        this.rows = rows;
    }

}
