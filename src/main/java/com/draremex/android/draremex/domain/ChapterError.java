package com.draremex.android.draremex.domain;

import java.util.List;

/**
 * One wrong question of a chapter.
 */
public class ChapterError {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
