/*
 * Bundles a live session's id, category id, category name, label and name into one object marked
 * as a PostJsonBean, set all at once by its only constructor and then readable or replaceable
 * field by field.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class WatchLiveVo implements PostJsonBean, Serializable {
    /**
     * The ids are boxed Longs, so they may be null. The getters return that null as is, and
     * unboxing it to long at a call site throws NullPointerException.
     */
    private Long liveId;
    private Long categoryId;
    private String categoryName;
    private String liveLabel;
    private String liveName;

    /**
     * Stores each argument as given, with no null or range checks; there is no no-arg constructor,
     * so every instance starts from these five values.
     */
    public WatchLiveVo(Long liveId, Long categoryId, String categoryName, String liveLabel, String liveName) {
        this.liveId = liveId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.liveLabel = liveLabel;
        this.liveName = liveName;
    }

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getLiveLabel() {
        return liveLabel;
    }

    public void setLiveLabel(String liveLabel) {
        this.liveLabel = liveLabel;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }
}
