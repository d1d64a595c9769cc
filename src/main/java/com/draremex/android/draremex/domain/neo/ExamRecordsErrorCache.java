package com.draremex.android.draremex.domain.neo;

import java.util.List;

/**
 * Records whose upload failed, stored by lite-orm (table ExamRecordsErrorCache) until the next sync: the user, the kind of record (0 exercise, 1 paper) and its JSON.
 */
public class ExamRecordsErrorCache {
    private int id;
    private int userId;
    private int type;
    private String json;

    public ExamRecordsErrorCache() {
    }
    
    public ExamRecordsErrorCache(int userId, String json, int type) {
        this.userId = userId;
        this.json = json;
        this.type = type;
    }
    
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

}
